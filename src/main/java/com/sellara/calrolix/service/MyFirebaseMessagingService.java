/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification whose tap
 * opens a screen chosen by the message. onMessageReceived reads the data map's "type" key and
 * builds an Intent for the matching activity. It copies any extras that screen needs from the same
 * data map, wraps the Intent in a PendingIntent and posts it on the "Default" channel. The title
 * and body come from the message's notification payload when one is present; otherwise the title
 * comes from the data map and there is no body. Both the PendingIntent request code and the
 * notification id are fixed at 0, so a new message replaces the previous notification and its tap
 * target instead of adding another.
 */
package com.sellara.calrolix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.view.activity.BlogsForYou;
import com.sellara.calrolix.view.activity.BlogsItemDetails;
import com.sellara.calrolix.view.activity.DashBoardOfferWebView;
import com.sellara.calrolix.view.activity.LandingPageOne;
import com.sellara.calrolix.view.activity.NotificationWebViewOpen;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;
import com.sellara.calrolix.view.mantraPage.MantraModify;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Firebase calls this for messages with a data payload, and for notification messages only
     * while the app is in the foreground; the whole notification is built here in one pass.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Every routing decision keys off this one data field. Lookups of other keys below return
        // null when the sender left them out, and putExtra then stores a null extra.
        String NOTIFY_TYPE = message.getData().get("type");
        Log.d("data_checkkkkkk","onMessageReceived: "+NOTIFY_TYPE);

        Log.d("NOTIF_MSG","onMessageReceived: Notification from Smartech");
        Log.d("msg","onMessageReceived: "+message.getData());
        Intent intent;

        Log.d("NOTIFY_TYPE", "handleNotification: "+NOTIFY_TYPE );

        // A payload without "type" leaves NOTIFY_TYPE null and is treated as an empty type. Any
        // unlisted type falls through to the home screen.
        switch (NOTIFY_TYPE == null ? "" : NOTIFY_TYPE){
            case "HOME":
                intent = new Intent(this, HomePage.class);
                break;
            case "TEST_URL":
                // This branch names no component, so the system hands the URI to whatever app it
                // resolves for ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.astro-app.example"));
                break;
            case "VEDIC_ASTRO":
                // The page value arrives as a string and is converted with Integer.parseInt, so
                // "3" becomes the int extra 3. A non-numeric value throws NumberFormatException
                // and no notification is posted. The PANCHANG, VARSHPHAL, LALKITAB and KP branches
                // work the same way, and without the key each screen opens with no page extra.
                if (message.getData().get("page") != null){
                    intent = new Intent(this, AllScreenModify.class);
                    intent.putExtra("page", Integer.parseInt(message.getData().get("page")));
                }else {
                    intent = new Intent(this, AllScreenModify.class);
                }
                break;
            case "PANCHANG":
                if (message.getData().get("page") != null){
                    intent = new Intent(this, NewPanchang.class);
                    intent.putExtra("page", Integer.parseInt(message.getData().get("page")));
                }else {
                    intent = new Intent(this, NewPanchang.class);
                }
                break;
            case "DAILY_PRE":
                if (message.getData().get("page") != null){
                    intent = new Intent(this, DailyPredictionMainModify.class);
                    // Unlike the other page branches, this one passes the page value unparsed, as
                    // a String under the key "dataPresent", so any text is accepted.
                    intent.putExtra("dataPresent", message.getData().get("page"));
                }else {
                    intent = new Intent(this, DailyPredictionMainModify.class);
                }
                break;
            case "ELEMENT":
                intent = new Intent(this, ElementActivity.class);
                break;
            case "CALCULATOR":
                intent = new Intent(this, Calculators.class);
                break;
            case "CALROLIX_REPORT":
                intent = new Intent(this, ReportsActivityModify.class);
                break;
            case "VARSHPHAL":
                if (message.getData().get("page")!=null){
                    intent = new Intent(this, VarshphalActivityModify.class);
                    intent.putExtra("page", Integer.parseInt(message.getData().get("page")));
                }
                else {
                    intent = new Intent(this, VarshphalActivityModify.class);
                }
                break;
            case "LALKITAB":
                if (message.getData().get("page")!=null){
                    intent = new Intent(this, LalKitabMainModify.class);
                    intent.putExtra("page", Integer.parseInt(message.getData().get("page")));
                }
                else {
                    intent = new Intent(this, LalKitabMainModify.class);
                }
                break;
            case "KP":
                if (message.getData().get("page")!=null){
                    intent = new Intent(this, KpMainModify.class);
                    intent.putExtra("page", Integer.parseInt(message.getData().get("page")));
                }
                else {
                    intent = new Intent(this, KpMainModify.class);
                }
                break;
            case "CHAT":
                intent = new Intent(this, HomePage.class).putExtra("tab",2);
                break;
            case "SHOP":
                intent = new Intent(this, ShopActivity.class);
                break;
            case "ASK_REPORT":
                intent = new Intent(this, AskAstro.class);
                break;
            case "LIVE_STREAM":
                intent = new Intent(this, YoutubeStream.class);
                intent.putExtra("url",message.getData().get("url"));
                break;
            case "BLOG_PAGE":
                intent = new Intent(this, BlogsForYou.class);
                break;
            case "BLOG_DETAIL":
                intent = new Intent(this, BlogsItemDetails.class);
                intent.putExtra("id",message.getData().get("id"));
                break;
            case "CALROLIX_PDF_REPORT":
                intent = new Intent(this, PremiumPdfDetails.class);
                // The report id is read from the LANDING_FOR data key, not from a key named
                // report_id.
                intent.putExtra("report_id",message.getData().get("LANDING_FOR"));
                break;
            case "NUMERO":
                intent = new Intent(this, NumerologyMainModify.class);
                break;
            case "MANTRA":
                intent = new Intent(this, MantraModify.class);
                break;
            case "DASH_URL":
                intent = new Intent(this, DashBoardOfferWebView.class);
                break;
            case "CHAKRAS":
                intent = new Intent(this, PersonalizedActivity.class);
                break;
            case "ISHT_DEV":
                intent = new Intent(this, IshtDevActivity.class);
                break;
            case "CONSTITUTION":
                intent = new Intent(this, VataPittaKaphaActivity.class);
                break;
            case "ABOUT":
                intent = new Intent(this, About.class);
                break;
            case "WEB_VIEW":
                intent = new Intent(this, NotificationWebViewOpen.class);
                intent.putExtra("url",message.getData().get("url"));
                intent.putExtra("title",message.getData().get("title"));
                break;
            case "STORY":
                // The story screen gets up to ten description fields plus image, title and
                // LANDING_FOR; when a sender supplies fewer descriptions, the remaining extras are
                // null.
                intent = new Intent(this, FireBaseStoryActivity.class);
                intent.putExtra("imgUrl",message.getData().get("imgUrl"));
                intent.putExtra("title",message.getData().get("title"));
                intent.putExtra("desc1",message.getData().get("desc1"));
                intent.putExtra("desc2",message.getData().get("desc2"));
                intent.putExtra("desc3",message.getData().get("desc3"));
                intent.putExtra("desc4",message.getData().get("desc4"));
                intent.putExtra("desc5",message.getData().get("desc5"));
                intent.putExtra("desc6",message.getData().get("desc6"));
                intent.putExtra("desc7",message.getData().get("desc7"));
                intent.putExtra("desc8",message.getData().get("desc8"));
                intent.putExtra("desc9",message.getData().get("desc9"));
                intent.putExtra("desc10",message.getData().get("desc10"));
                intent.putExtra("LANDING_FOR",message.getData().get("LANDING_FOR"));
                break;
            case "REPORTS":
                intent = new Intent(this, LandingPageOne.class);
                intent.putExtra("LANDING_FOR",message.getData().get("LANDING_FOR"));
                break;
            default:
                intent = new Intent(this, HomePage.class);
                break;
        }
        // NEW_TASK is required to start an activity from a service context. CLEAR_TASK discards
        // the existing task the target would join, so the target opens as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With the fixed request code 0, FLAG_UPDATE_CURRENT makes every message overwrite the
        // extras of the one shared PendingIntent. FLAG_IMMUTABLE is required for apps targeting
        // Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder and the channel created below use this same id, so the two must stay equal.
        String channelId = "Default";
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(2131231435)
                        .setColor(getColor(2131101179));
        RemoteMessage.Notification notification = message.getNotification();
        // A data-only message has no notification payload, so the title falls back to the data
        // map's "title" key and may be null.
        builder.setContentTitle(notification != null ? notification.getTitle() : message.getData().get("title"));
        // The body is taken only from the notification payload, so data-only messages show a title
        // with no text. setAutoCancel removes the notification once it is tapped.
        builder.setContentText(notification != null ? notification.getBody() : null)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on Android O and later. Creating an existing channel again leaves it
        // unchanged, so doing this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        // The fixed id 0 replaces any notification this method posted before.
        manager.notify(0, builder.build());
    }
}
