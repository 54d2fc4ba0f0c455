/*
 * Holds mutable per-session policy state with no logic. Each instance gets a random session id
 * plus its own attributes and request object, alongside public flags, timestamps, stored
 * preferences and the last error.
 */
package app.policy.debug;

import com.zenralix.mpsp.nano.PreferenceProto;
import com.zenralix.policy.nano.PolicyProto$PolicyRequest;

import java.util.UUID;

import app.policy.attributes.PolicyAttributes;

public final class PolicyState {

    public final UUID sessionId = UUID.randomUUID();
    public final PolicyAttributes attributes = new PolicyAttributes();
    public final PolicyProto$PolicyRequest policyRequest = new PolicyProto$PolicyRequest();

    public boolean isEnabled;

    public long lastRequestTime;
    public long lastUpdateTime;

    public boolean forceUpdate;

    public PreferenceProto.PreferenceStorage preferences;

    public Exception lastError;

    public PolicyState() {
    }
}
