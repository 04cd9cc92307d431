/*
 * Declares the HTTP endpoints the app calls through Retrofit, which builds an implementation of
 * this interface at runtime and resolves each relative path against its configured base URL. The
 * endpoints cover astrologer chat sessions and messages, wallet and billing, coupons, login and
 * profile sync, Vedic and Lal Kitab chart data, the dashboard, premium reports, payment initiation
 * and jaap details. The return type decides how a caller handles failure. Suspend methods
 * returning Response<T> hand back non-2xx replies for the caller to inspect. Suspend methods
 * returning a bare body type throw HttpException on such replies, and Call<T> methods do nothing
 * until the caller runs execute() or enqueue().
 */
package com.sellara.calrolix.service.retrofit.chat

import com.sellara.calrolix.chatFirestore.astroChat.AstroProfileResponse
import com.sellara.calrolix.chatFirestore.astroChat.AstroReviewResponse
import com.sellara.calrolix.chatFirestore.astroChat.ChatHistoryResponse
import com.sellara.calrolix.chatFirestore.astroChat.ChatMessageRequest
import com.sellara.calrolix.chatFirestore.astroChat.ChatMessageResponse
import com.sellara.calrolix.chatFirestore.astroChat.ChatSessionListResponse
import com.sellara.calrolix.chatFirestore.astroChat.ChatSessionRequest
import com.sellara.calrolix.chatFirestore.astroChat.ChatSessionResponse
import com.sellara.calrolix.chatFirestore.astroChat.EligibilityResponse
import com.sellara.calrolix.chatFirestore.astroChat.MatchMakingChatSessionRequest
import com.sellara.calrolix.chatFirestore.astroChat.RatingRequest
import com.sellara.calrolix.chatFirestore.astroChat.RatingResponse
import com.sellara.calrolix.chatFirestore.astroChat.SubmitRatingRequest
import com.sellara.calrolix.chatFirestore.astroChat.SubmitRatingResponse
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import com.sellara.calrolix.chatFirestore.astroChat.wallet.TransactionHistoryResponse
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletOfferResponse
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletResponse
import com.sellara.calrolix.newFlow.dashboard.model.DashboardResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.VarshaphalRequest
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LaalKitabPlanetApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalKitabHouseApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabDebtApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabLalkitabRemediesApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.VedicYearChartApiResponse
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapApiResponse
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapSyncRequest
import com.sellara.calrolix.newFlow.new_sync_profile.model.AddGuestUserApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.AddUpdateProfileApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.DeleteProfileApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.model.MultipleDeleteProfileApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.MultipleDeleteProfileRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileListApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileSyncRequest
import com.sellara.calrolix.newFlow.new_sync_profile.model.SearchProfileListApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.model.SyncProfileApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ChangePrimaryProfileResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.CouponResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.ValidateCouponRequest
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.ValidateCouponResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportDetailsResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitApiInterface {

    /**
     * The Kotlin default fills in the persona when the caller omits it, so a plain call sends
     * persona=PRINCIPAL_ASTROLOGER.
     */
    @GET("ai-chat/eligibility")
    suspend fun checkChatEligibility(
        @Query("persona") persona: String = "PRINCIPAL_ASTROLOGER"
    ): Response<EligibilityResponse>

    // Astro Profile
    @GET("astro-profile")
    suspend fun getAstroProfile(): Response<AstroProfileResponse>

    /**
     * The Int id is converted to text and substituted into the {astroId} segment of the path.
     */
    @GET("astro-profile-review/{astroId}")
    suspend fun getAstroReviews(@Path("astroId") astroId: Int ): Response<AstroReviewResponse>

    // Chat Sessions
    @GET("realtime-chat-session/history")
    suspend fun getChatSessions(
        @Query("paginateKey") paginateKey: String? = null
    ): Response<ChatSessionListResponse>

    /**
     * This shares its URL with createMatchMakingChatSession. Only the serialized body type
     * differs, and both replies are parsed into ChatSessionResponse.
     */
    @POST("realtime-chat-session")
    suspend fun createChatSession(
        @Body request: ChatSessionRequest
    ): Response<ChatSessionResponse>

    /**
     * This posts to the same path as createChatSession but sends a MatchMakingChatSessionRequest
     * body, so the two session kinds differ only in their JSON payload.
     */
    @POST("realtime-chat-session")
    suspend fun createMatchMakingChatSession(
        @Body request: MatchMakingChatSessionRequest
    ): Response<ChatSessionResponse>

    /**
     * The Unit body type means any reply content is discarded, so success is judged only from the
     * Response status.
     */
    @DELETE("realtime-chat-session/{chatSessionId}")
    suspend fun deleteChatSession(
        @Path("chatSessionId") chatSessionId: String
    ): Response<Unit>

    // Messages
    @GET("realtime-chat-message/history/{chatSessionId}")
    suspend fun getChatMessages(
        @Path("chatSessionId") chatSessionId: String,
        @Query("paginateKey") paginateKey: String? = null
    ): Response<ChatHistoryResponse>

    /**
     * The reply arrives wrapped in Response, so a rejected message shows up as an unsuccessful
     * status rather than an exception.
     */
    @POST("realtime-chat-message")
    suspend fun sendChatMessage(
        @Body request: ChatMessageRequest
    ): Response<ChatMessageResponse>

    // Wallet
    @GET("wallet")
    suspend fun getWalletBalance(
    ): Response<WalletResponse>

    /**
     * The page number goes into the path. When transactionType is null, Retrofit omits the
     * transaction_type query parameter entirely, which requests unfiltered history.
     */
    @GET("wallet-transactions/page/{page}")
    suspend fun getTransactionHistory(
        @Path("page") page: Int,
        @Query("transaction_type") transactionType: String? = null
    ): Response<TransactionHistoryResponse>

    /**
     * The call takes no arguments and returns the offers wrapped in Response so the caller can
     * check the status.
     */
    @GET("wallet-offers")
    suspend fun getWalletOffers(
    ): Response<WalletOfferResponse>



    /**
     * The billing item is serialized as the JSON body. The reply body is discarded, leaving only
     * the status to check.
     */
    @POST("user-billing")
    suspend fun addBillingDetails(
        @Body billingItem: BillingModel.BillingItemModel
    ): Response<Unit>

    /**
     * Every saved billing entry comes back in one BillingResponse, with no paging parameter.
     */
    @GET("user-billing/all")
    suspend fun getBillingDetails(): Response<BillingModel.BillingResponse>


    /**
     * The id in the path selects which entry is replaced, and the body carries the new field
     * values.
     */
    @PUT("user-billing/{id}")
    suspend fun editBillingDetails(
        @Path("id") billingId: Int,
        @Body billingItem: BillingModel.BillingItemModel
    ): Response<Unit>


    /**
     * The entry is removed by the id in its path, and only the HTTP status reports the outcome.
     */
    @DELETE("user-billing/{id}")
    suspend fun deleteBillingDetails(
        @Path("id") billingId: Int
    ): Response<Unit>


    /**
     * The entry with this id becomes the default via a body-less PUT.
     */
    @PUT("user-billing/default/{id}")
    suspend fun setDefaultBilling(
        @Path("id") billingId: Int
    ): Response<Unit>

    /**
     * The rating is posted as a RatingRequest body, and the parsed RatingResponse comes back
     * inside Response.
     */
    @POST("astro-profile-review")
    suspend fun astrologerReviewApi(
        @Body request: RatingRequest
    ): Response<RatingResponse>

    /**
     * This returns a bare CouponResponse, so a non-2xx reply throws HttpException instead of
     * returning. By default the device is ANDROID and the product type is DIGITAL_REPORT.
     */
    @GET("coupon/available")
    suspend fun getAllCoupon(
        @Query("device") device: String = "ANDROID",
        @Query("product_type") productType: String = "DIGITAL_REPORT",
        @Query("report_name") reportName: String = ""
    ): CouponResponse




    /**
     * The coupon and its context are sent in the body. Like getAllCoupon, a failed HTTP status
     * surfaces as an exception.
     */
    @POST("coupon/validate")
    suspend fun validateCoupon(
        @Body request: ValidateCouponRequest
    ): ValidateCouponResponse








    /**
     * The body holds the Google sign-in data, and the parsed reply is returned directly, so errors
     * throw.
     */
    @POST("google-login")
    suspend fun loginWithGoogle(
        @Body requestBody: GoogleLoginRequestBody
    ): GoogleLoginApiResponse

    //Guest User
    @GET("guest-user")
    suspend fun getAddGuestUser(): AddGuestUserApiResponse

    //Profile Sync
    @POST("profile/sync")
    suspend fun syncProfile(@Body request: ProfileSyncRequest): SyncProfileApiResponse

    /**
     * This blocking or callback variant of syncProfile hits the same endpoint. It returns a Call,
     * which sends nothing until execute() or enqueue() runs, and each Call can run only once.
     */
    @POST("profile/sync")
    fun syncProfileCall(@Body request: ProfileSyncRequest): Call<SyncProfileApiResponse>


    /**
     * The page number goes into the path, and the server's default ordering is left in place.
     */
    @GET("profile/user-id/{page}")
    suspend fun getProfiles(@Path("page") page: Int): ProfileListApiResponse


    /**
     * The sort parameters are fixed inside the relative URL, so this always requests profiles
     * sorted by name in ascending order for the given page.
     */
    @GET("profile/user-id/{page}?sort_by=name&sort_order=asc")
    suspend fun getProfilesWithFilter(@Path("page") page: Int): ProfileListApiResponse




    /**
     * The profile id is substituted into the search path.
     */
    @GET("profile/search/{id}")
    suspend fun searchProfile(@Path("id") profileId: String): SearchProfileListApiResponse



    /**
     * This toggles the primary flag on the profile with the given id. The PUT carries no body.
     */
    @PUT("profile/primary/toggle/{id}")
    suspend fun changePrimaryProfile(@Path("id") profileId: String): ChangePrimaryProfileResponse

    /**
     * The profile with this id is removed, and the parsed reply is returned directly.
     */
    @DELETE("profile/{id}")
    suspend fun deleteProfile(@Path("id") id: String): DeleteProfileApiResponse

    /**
     * The whole Profile object is serialized as the body to create a new record.
     */
    @POST("profile")
    suspend fun addProfile(@Body profile: Profile): AddUpdateProfileApiResponse

    /**
     * The id in the path picks the record, and the Profile body supplies its replacement fields.
     */
    @PUT("profile/{id}")
    suspend fun updateProfile(@Path("id") profileId: String, @Body profile: Profile): AddUpdateProfileApiResponse

    /**
     * Several profiles are deleted in one request, with their identifiers carried in the body.
     */
    @POST("profile/delete-multiple")
    suspend fun deleteMultipleProfile(@Body requestBody: MultipleDeleteProfileRequestBody): MultipleDeleteProfileApiResponse



    /**
     * The same VarshaphalRequest body used by the Lal Kitab endpoints is posted here for the year
     * chart.
     */
    @POST("vedic-chart")
    suspend fun getVarshaphalYearChart(@Body request: VarshaphalRequest): VedicYearChartApiResponse


    //    lalkitab

    @POST("lalkitab_planets")
    suspend fun getlalkitabPlanetData(@Body request: VarshaphalRequest): Response<List<LaalKitabPlanetApiResponse>>



    /**
     * The endpoint returns a JSON array, so the body is parsed as a list with one element per
     * house.
     */
    @POST("lalkitab_houses")
    suspend fun getlalkitabHouseData(@Body request: VarshaphalRequest): Response<List<LalKitabHouseApiResponse>>



    /**
     * As with houses, the reply is a JSON array parsed into a list of debt entries.
     */
    @POST("lalkitab_debts")
    suspend fun getlalkitabDebtData(@Body request: VarshaphalRequest): Response<List<LalkitabDebtApiResponse>>


    /**
     * The path segment {planet_name} is bound to the parameter named id. The same chart body is
     * sent with it, and a single object comes back rather than a list.
     */
    @POST("lalkitab_remedies/{planet_name}")
    suspend fun getlalkitabRemidiesData(@Body request: VarshaphalRequest, @Path("planet_name") id: String): Response<LalkitabLalkitabRemediesApiResponse>

    /**
     * The parsed dashboard arrives directly, so failures throw HttpException.
     */
    @GET("app/dashboard")
    suspend fun dashboard(): DashboardResponse

    /**
     * The message id in the path identifies which chat reply is being rated, and the rating
     * details go in the body.
     */
    @POST("realtime-chat-feedback/{message_id}")
    suspend fun submitRating(
        @Path("message_id") messageId: String,
        @Body request: SubmitRatingRequest
    ): Response<SubmitRatingResponse>

    /**
     * The premium report list is returned as a bare body, so errors throw.
     */
    @GET("app/premium-reports")
    suspend fun getPremiumReports(): PremiumReportsResponse


    /**
     * The report type string is substituted into the path to fetch that report's details.
     */
    @GET("reports/{report_type}")
    suspend fun getPremiumReportsDetails(
        @Path("report_type") reportType: String
    ): PremiumReportDetailsResponse

    /**
     * This is not a suspend function. It returns a Call that the caller must execute or enqueue
     * before any request is sent.
     */
    @POST("initiate")
    fun initiatePaymentOrder(@Body request: PaymentModel.PaymentRequest): Call<PaymentModel.PaymentResponse>

    /**
     * This GET shares its path with setJaapDetails and returns the details wrapped in Response.
     */
    @GET("app/jaap-details")
    suspend fun getJaapDetails(): Response<JaapApiResponse>

    /** The shop's banner, categories and products (DashboardFragViewModel, TaggedDelegate kind 26). */
    @GET("app/shop")
    fun getShopData(): Call<com.sellara.calrolix.models.shop.Response>

    /**
     * This POST goes to the same path as getJaapDetails. It declares no return type, so the reply
     * body is ignored, and a non-2xx status throws instead of being returned.
     */
    @POST("app/jaap-details")
    suspend fun setJaapDetails(@Body request: JaapSyncRequest)

}
