/*
 * On a click, passes the item's position to MenuAdapter.openScreen and then starts one of two
 * screens. It opens the premium PDF details when ProfileHelper reports an active profile, and
 * otherwise opens the add-profile form with a fixed action string.
 */
package app.home.seeall;

import android.content.Intent;
import android.view.View;

import app.support3.ProfileHelper;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;

public final class PdfClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public PdfClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.blog.position;
        MenuAdapter adapter = this.adapter;
        // openScreen runs before either activity starts, on both branches.
        MenuAdapter.openScreen(adapter, n);
        if(ProfileHelper.hasActiveProfile()) {
            // report_id is put explicitly as a null String, so the receiver finds the key present
            // but holding no value.
            adapter.context.startActivity(new Intent(adapter.context, PremiumPdfDetails.class).putExtra("report_id", (String) null));
        }
        else {
            adapter.context.startActivity(new Intent(adapter.context, AddProfileForm.class).setAction("ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF"));
        }
    }
}
