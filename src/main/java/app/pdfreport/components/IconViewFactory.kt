/*
 * Supplies the view factory for an AndroidView: each call builds a new ImageView and asks Glide to
 * load the detail's icon into it.
 */
package app.pdfreport.components

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.Detail

class IconViewFactory(private val detail: Detail) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return ImageView(context).apply {
            Glide.with(context)
                .load(detail.getIcon())
                .into(this)
        }
    }
}
