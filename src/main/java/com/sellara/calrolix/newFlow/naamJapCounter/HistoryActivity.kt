/*
 * Shows the jaap statistics screen and closes the activity when that screen's close callback
 * fires. The view model is built through a lazy chain: the database, then a repository over its
 * DAO and the chat API client, then a factory that supplies the view model. The companion builders
 * read the activity's private properties. So the first access to jaapViewModel, inside setContent,
 * builds the whole chain in that order.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapRepository
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModelFactory
import com.sellara.calrolix.newFlow.naamJapCounter.ui.JaapStatsScreen
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity

class HistoryActivity : AllInOneActivity() {

    /**
     * Built on first access, which happens through buildRepository rather than directly in
     * onCreate.
     */
    private val jaapDatabase: JaapDatabase by lazy {
        buildDatabase(this)
    }

    private val jaapRepository: JaapRepository by lazy {
        buildRepository(this)
    }

    /**
     * The factory lambda runs only when the view model store has no instance yet, so the
     * repository may stay unbuilt after recreation.
     */
    internal val jaapViewModel: JaapViewModel by viewModels {
        buildViewModelFactory(this)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The trailing lambda is the screen's exit action; finishing here returns to the
            // previous activity.
            JaapStatsScreen(jaapViewModel) { finish() }
        }
    }

    companion object {
        @JvmStatic
        fun buildDatabase(activity: HistoryActivity): JaapDatabase = JaapDatabase.getDatabase(activity)

        @JvmStatic
        fun buildRepository(activity: HistoryActivity): JaapRepository =
            JaapRepository(activity.jaapDatabase.jaapDao(), RetroApiClient)

        @JvmStatic
        fun buildViewModelFactory(activity: HistoryActivity): JaapViewModelFactory =
            JaapViewModelFactory(activity.jaapRepository)
    }
}
