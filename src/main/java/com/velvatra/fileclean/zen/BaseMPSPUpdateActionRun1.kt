package com.velvatra.fileclean.zen

// Low 32 bits hold the policy version, high 32 bits the policy group
class BaseMPSPUpdateActionRun1(policyId: Long) : HashMap<String, Any>() {
    /**
     * Example: id 0x200000005 gives version 5 and group 2.
     */
    init {
        put("policy_version", policyId.toInt())
        put("policy_group", (policyId shr 32).toInt())
    }
}
