/*
 * Keeps the wallet screen's state in LiveData and fills it from network calls: offers and balance
 * come straight from the baseUrlLambda service, and transaction history comes through
 * WalletRepository. The fetch methods are suspend functions that a caller must run in a coroutine,
 * and they write only through postValue, so they may run off the main thread. History is paged:
 * loadTransactions with reset starts again at page 1, and later calls follow nextPage and append
 * each page to the list. Each fetch sets isLoading true at its start and false in its finally
 * block.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

class WalletViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = RetroApiClient.baseUrlLambda
    /**
     * Built on the RetroApiClient object itself, since the repository reaches baseUrlLambda on its
     * own.
     */
    private val walletRepository = WalletRepository(RetroApiClient)

    // LiveData
    private val _walletBalance = MutableLiveData<String>()
    val walletBalance: LiveData<String> get() = _walletBalance
    private val _transactionHistory = MutableLiveData<List<Transaction>>(emptyList())
    val transactionHistory: LiveData<List<Transaction>> get() = _transactionHistory
    private val _transactionError = MutableLiveData<String>()
    val transactionError: LiveData<String> get() = _transactionError
    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Last page loaded; it starts at 1 and moves only after a page succeeds.
     */
    private val _currentPage = MutableLiveData<Int>(1)
    val currentPage: LiveData<Int> get() = _currentPage
    /**
     * Page the server reports as next; null means none is known, and loadTransactions then stops
     * asking.
     */
    private val _nextPage = MutableLiveData<Int?>(null)
    val nextPage: LiveData<Int?> get() = _nextPage
    private val _walletId = MutableLiveData<Int>()
    val walletId: LiveData<Int> get() = _walletId
    private val locationHelper = LocationHelper()
    private val _walletOffer = MutableLiveData<List<WalletOffers>>()
    val walletOffer: LiveData<List<WalletOffers>> get() = _walletOffer

    val isLoading: LiveData<Boolean> get() = _isLoading

    fun clearTransactionError() {
        // Posts an empty string rather than null, so observers must treat "" as no error.
        _transactionError.postValue("")
    }

    fun clearTransactionHistory() {
        _transactionHistory.postValue(emptyList())
    }

    suspend fun getWalletOffers() {
        try {
            _isLoading.postValue(true)
            val response = apiService.getWalletOffers()
            // A failed response or an empty body leaves the offer list as it was; an exception is
            // swallowed, and only isLoading is reset.
            if (response.isSuccessful && response.body() != null) {
                _walletOffer.postValue(response.body()!!.response)
            } else {
                Toast.makeText(AnalyticsApplication.appContext, "Error fetching balance", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        } finally {
            _isLoading.postValue(false)
        }
    }

    /**
     * Returns paging to page 1 with no known next page and an empty list.
     */
    fun resetPagination() {
        _currentPage.postValue(1)
        _nextPage.postValue(null)
        _transactionHistory.postValue(emptyList())
    }

    suspend fun getTransactionHistory(page: Int, type: String? = null) {
        try {
            _isLoading.postValue(true)
            val response = walletRepository.getTransactionHistory(page, type)
            if (response.isSuccessful && response.body() != null) {
                // These rows are added after the current list, so 20 shown rows plus a 10-row page
                // give 30.
                val transactions = response.body()!!.response.transactions.data
                val currentTransactions = _transactionHistory.value ?: emptyList()
                // A later page extends the list below the rows already shown.
                _transactionHistory.postValue(currentTransactions + transactions)
                // Paging advances only here, on success, so a failed later page keeps nextPage and
                // the next load retries that same page.
                _currentPage.postValue(page)
                _nextPage.postValue(response.body()!!.response.transactions.pagination.nextPage)
            } else {
                if (page == 1) { // Show error only for the first page
                    _transactionError.postValue("No transaction history found")
                }
            }
        } catch (e: Exception) {
            if (page == 1) { // Show error only for first page
                _transactionError.postValue("Something went wrong, please try again")
            }
        } finally {
            _isLoading.postValue(false)
        }
    }


    /**
     * The history screen's loader. reset clears the list and paging and asks for page 1 of the
     * filter, as reloadTransactionHistory does; otherwise the next page is asked for while there is
     * one (nextPage above 0, as TransactionPageCollector checks). A null filter asks for every type.
     */
    suspend fun loadTransactions(reset: Boolean, filter: String?) {
        if (reset) {
            clearTransactionHistory()
            resetPagination()
            getTransactionHistory(1, filter)
        } else {
            // A null nextPage means there is no further page, so the call does nothing; a nextPage
            // of 3 fetches page 3 with the same filter.
            val page = _nextPage.value ?: return
            if (page > 0) getTransactionHistory(page, filter)
        }
    }

    suspend fun getWalletBalance() {
        try {
            _isLoading.postValue(true)
            val response = apiService.getWalletBalance()
            if (response.isSuccessful && response.body() != null) {
                // The INR balance is shown when LocationHelper places the user in India, and the
                // USD one otherwise; both are posted as strings.
                if (locationHelper.isUserInIndia()) {
                    _walletBalance.postValue(response.body()!!.response.balance_inr)
                } else {
                    _walletBalance.postValue(response.body()!!.response.balance_usd)
                }
                // The wallet id is posted only on success, together with the balance.
                _walletId.postValue(response.body()!!.response.id)
            }
        } catch (e: Exception) {
            // An exception shows an error toast and keeps the old balance; an unsuccessful
            // response posts nothing and keeps the old balance.
            Toast.makeText(AnalyticsApplication.appContext, "Error fetching balance", Toast.LENGTH_SHORT).show()
        } finally {
            _isLoading.postValue(false)
        }
    }
}
