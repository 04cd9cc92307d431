/*
 * A clickable link span that, when tapped, runs its action and then starts targetActivity from the
 * host activity, with the scope data attached as an extra.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

public final class ScopeLinkSpan extends URLSpan {
    public Delay host;
    public Class targetActivity;
    public ActionHandler action;
    public ScopeData scope;

    public ScopeLinkSpan(String str) {
        super(str);
    }

    @Override
    public final void onClick(View view) {
        // host is a Delay assigned to an Activity variable, so Delay is an Activity subtype. host,
        // targetActivity, action and scope must all be set before a click.
        Activity activity = this.host;
        Intent intent = new Intent(activity, this.targetActivity);
        intent.putExtra("com.paypal.details.scope", this.scope);
        // The action runs before the activity is started.
        this.action.run();
        activity.startActivity(intent);
    }
}
