package com.sellara.calrolix.chatFirestore.astroChat

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel
import com.sellara.calrolix.view.LoginCallback
import app.callback2.CallbackRouter
import kotlinx.coroutines.launch
import theme.AppTheme

class AstrologersListScreen : Fragment(), LoginCallback {
    private var alreadyloggedAccount: GoogleSignInAccount? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Both view models are scoped to this fragment and survive configuration changes.
     */
    private val viewModel: AstroDetailViewModel by viewModels {
        AstroDetailViewModelFactory()
    }
    private val walletViewModel: WalletViewModel by viewModels()

    @RequiresApi(26)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val account = com.bumptech.glide.c.r(context)

                // remember keeps only the first value, so isUserLogin reflects the account check
                // from the first composition and is not reset by later recompositions.
                val isUserLogin = remember { mutableStateOf(account != null) }

                AppTheme(isLightTheme = true, backgroundColor = Color.White) {
                    AstrologersListScreenContent(
                        viewModel = viewModel,
                        walletViewModel = walletViewModel,
                        fragmentManager = childFragmentManager,
                        isLoggedIn = isUserLogin
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again whenever this screen returns to
        // the foreground. lifecycleScope cancels the call if the fragment is destroyed.
        lifecycleScope.launch {
            walletViewModel.getWalletBalance()
        }
    }

    /**
     * Profile available, cancel and dismiss all end the same way, by selecting tab 2.
     */
    override fun loginProfileAvailable() {
        CallbackRouter.getInstance().selectTab(2)
    }

    override fun loginCancel() {
        CallbackRouter.getInstance().selectTab(2)
    }

    override fun loginDismiss() {
        Log.d("LOGIN", "loginDismiss: ")
        CallbackRouter.getInstance().selectTab(2)

    }
}
