package BindingRegistry;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenralix.mpsp.nano.PreferenceProto;
import com.zenralix.policy.AdConfigurationActivity;

import policy.PolicyManager;

/**
 * The clicks of the debug policy screen: 0 shows the policy in force, 1 picks a .pb file (the
 * answer comes back to onActivityResult with request code 1), 2 loads the asset named by the
 * row's tag.
 */
public final class ClickHandler implements View.OnClickListener {

    private final AdConfigurationActivity activity;
    private final int kind;

    public ClickHandler(AdConfigurationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PreferenceProto.PreferenceStorage storage = PolicyManager.getInstance(activity).loadStorage();
            StringBuilder text = new StringBuilder("version " + storage.version);
            if (storage.list != null) {
                for (PreferenceProto.PreferenceItem item : storage.list) {
                    text.append('\n').append(item.page).append(" / ").append(item.key);
                }
            }
            new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        } else if (kind == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, 1);
        } else {
            activity.loadFromAsset((String) view.getTag());
        }
    }
}
