/*
 * Declares every HTTP call the app makes as a Retrofit interface using the RxJava 1 adapter. Each
 * method returns a cold rx.Observable that sends its request on subscription. Wrapping the body in
 * retrofit2.Response means non-2xx replies arrive as values whose isSuccessful() is false, while
 * transport failures arrive through onError. Methods with a fixed path resolve it against the
 * Retrofit base URL. Methods taking @Url send to the caller's string as is, braces included if a
 * placeholder was left unfilled.
 */
package com.fenriria.NMC.api;

import com.fenriria.NMC.internetChannel.dashboard.history.HistoryDTO;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniDTO;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniPaymentDTO;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.RechargeDTO;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.TopUpDTO;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaInquiryDTO;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.OfficeCodesDTO;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.OfficeCodesWaterDTO;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.ServiceDTO;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.WaterInquiryDTO;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetBalanceInquiryDTO;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WlinkBalanceDTO;
import com.fenriria.NMC.internetChannel.loadKhalti.ListLoadDTOs;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoDTO;
import com.fenriria.NMC.internetChannel.pesFundTransfer.FundTransferDTO;
import com.fenriria.NMC.internetChannel.pesMiniStatement.MiniStatmentsDTO;
import com.fenriria.NMC.internetChannel.transactionLimit.TransactionLimitDTO;
import com.fenriria.NMC.login.model.LoginDTO;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WebService {
    /*authentication request*/
    @FormUrlEncoded
    @POST(ApiUrls.LOGIN)
    rx.Observable<Response<LoginDTO>> login(@Field(ApiConstants.USERNAME) String username,
                                            @Field(ApiConstants.PASSWORD) String password);


    /**
     * PUT to a caller-supplied URL; the new password travels under "Password", the same key login
     * uses for the current one.
     */
    @FormUrlEncoded
    @PUT
    rx.Observable<Response<String>> changePassword(@Url String url,

                                                   @Field(ApiConstants.OLD_PASSWORD) String oldpassword,
                                                   @Field(ApiConstants.NEW_PASSWORD) String newpassword,
                                                   @Field(ApiConstants.CONFIRM_PASSWORD) String confirmpassword);

    /**
     * Keys are OldMPIN, NewPIN and ConfirmMPIN; the middle one is not NewMPIN.
     */
    @FormUrlEncoded
    @PUT
    rx.Observable<Response<String>> changeMPin(@Url String url,

                                                @Field(ApiConstants.OLD_MPIN) String oldMpin,
                                                @Field(ApiConstants.NEW_MPIN) String newMPin,
                                                @Field(ApiConstants.CONFIRM_MPIN) String confirmMPin);


    /**
     * Page values are appended to the given URL as query parameters; for example, page 2 with 100
     * items gives ?pageNumber=2&itemPerPage=100, added after any query string the URL already has.
     */
    @GET
    rx.Observable<Response<List<HistoryDTO>>> enquireHistory(@Url String url,
                                                             @Query(ApiConstants.PAGE_NUMBER) int pageNumber,
                                                             @Query(ApiConstants.ITEM_PERPAGE) int itemPerPage);

    /**
     * Plain GET of the caller's URL with no parameters, as are getWlinkUsers and
     * enquireTransactionLimit.
     */
    @GET
    rx.Observable<Response<VianetBalanceInquiryDTO>> getVianetBalance(@Url String url);

    @GET
    rx.Observable<Response<WlinkBalanceDTO>> getWlinkUsers(@Url String url);

    /**
     * Generic bill payment: four form fields posted to billpayments, which the two longer variants
     * also post to.
     */
    @FormUrlEncoded
    @POST(ApiUrls.BILLPAYMENTS)
    rx.Observable<Response<TransactionDTO>> billPayment(@Field(ApiConstants.AMOUNT) String amount,
                                                        @Field(ApiConstants.SUBSCRIBER) String subscriber,
                                                        @Field(ApiConstants.OPERATOR_CODE) String code,
                                                        @Field(ApiConstants.MPIN) String mpin);

    @FormUrlEncoded
    @POST(ApiUrls.BILLPAYMENTS)
    rx.Observable<Response<TransactionDTO>> billPaymentEprabhu(@Field(ApiConstants.AMOUNT) String amount,
                                                               @Field(ApiConstants.SUBSCRIBER) String subscriber,
                                                               @Field(ApiConstants.EXTRAFIELD1) String casId,
                                                               @Field(ApiConstants.OPERATOR_CODE) String code,
                                                               @Field(ApiConstants.MOBILE_NO) String contactNo,
                                                               @Field(ApiConstants.MPIN) String mpin,
                                                               @Field(ApiConstants.EXTRAFIELD2) String extraField2,
                                                               @Field(ApiConstants.EXTRAFIELD3) String extraField3
                                                               );

//    Worldlink payment
    @FormUrlEncoded
    @POST(ApiUrls.BILLPAYMENTS)
    rx.Observable<Response<TransactionDTO>> billWlinkPayment(@Field(ApiConstants.AMOUNT) String amount,
                                                        @Field(ApiConstants.SUBSCRIBER) String subscriber,
                                                        @Field(ApiConstants.OPERATOR_CODE) String code,
                                                        @Field(ApiConstants.EXTRAFIELD1) String extraField1,
                                                        @Field(ApiConstants.MPIN) String mpin,
                                                        @Field(ApiConstants.PAYMENT_TYPE) String paymentType,
                                                        @Field(ApiConstants.IS_UNLIMITED) Boolean IsUnlimited);

    /*getPesAccountInfo*/
    @GET
    rx.Observable<Response<AccountInfoDTO>> getPesAccountInfo(@Url String url);

    /*PesMiniStatements*/
    @GET
    rx.Observable<Response<MiniStatmentsDTO>> getPesMiniStatements(@Url String url);


    /**
     * Posts to PES_CHEQUE_BLOCK and parses the reply as a LoginDTO.
     */
    @FormUrlEncoded
    @POST(ApiUrls.PES_CHEQUE_BLOCK)
    rx.Observable<Response<LoginDTO>> blockCheque(@Field(ApiConstants.ACCOUNT_NUMBER) String acNumber,
                                                   @Field(ApiConstants.CHEQUE_NUMBER) String chequeNumber,
                                                   @Field(ApiConstants.MPIN) String mpin);

  /*nea water*/
    @GET(ApiUrls.NEA_OFFICE_CODES)
    rx.Observable<Response<OfficeCodesDTO>> getOfficeCodes();

    /**
     * All three values go in the query string of a GET; for example, scNo=1, officeCode=A and
     * consumerId=7 give ?scNo=1&officeCode=A&consumerId=7.
     */
    @GET(ApiUrls.NEA_BILL_INQUIRY)
    rx.Observable<Response<NeaInquiryDTO>> enquireNeaBill(@Query(ApiConstants.SC_NO) String scNo,
                                                       @Query(ApiConstants.OFFICE_CODE) String officeCode,
                                                       @Query(ApiConstants.CONSUMER_ID) String consumer);

    /*UBS water*/
    @GET(ApiUrls.UBS_WATER_CODES)
    rx.Observable<Response<OfficeCodesWaterDTO>> getUbsWaterOfficeCodes();

    @POST(ApiUrls.UBS_WATER_BILL_INQUIRY)
    rx.Observable<Response<WaterInquiryDTO>> enquireWaterBill(@Query(ApiConstants.OFFICE_CODE) String officeCode,
                                                              @Query(ApiConstants.WATER_CUSTOMER_ID) int customerId);

    /**
     * GET with four query parameters. The customer id here is a String, unlike the int in
     * enquireWaterBill, and a null value is dropped from the query.
     */
    @GET(ApiUrls.UBS_WATER_SERVICE_INQUIRY)
    rx.Observable<Response<ServiceDTO>> enquireWaterService(@Query(ApiConstants.OFFICE_CODE) String officeCode,
                                                             @Query(ApiConstants.WATER_CUSTOMER_ID) String customerId,
                                                             @Query(ApiConstants.SESSION_ID) String sessionId,
                                                             @Query(ApiConstants.AMOUNT) String amount);

    /**
     * Quantity is passed as a string field, so the caller formats the count.
     */
    @FormUrlEncoded
    @POST(ApiUrls.RECHARGE)
    rx.Observable<Response<RechargeDTO>> khaltiRecharge(@Field(ApiConstants.AMOUNT) String amount,
                                                        @Field(ApiConstants.QUANTITY) String quatity,
                                                        @Field(ApiConstants.OPERATOR_CODE) String operatorCode,
                                                        @Field(ApiConstants.MPIN) String mpin);

    /**
     * Top-up sends customerId and subscriber alongside the mobile number, six form fields in all.
     */
    @FormUrlEncoded
    @POST(ApiUrls.MOBILE_TOP_UP)
    rx.Observable<Response<TopUpDTO>> khaltiTopUp(@Field(ApiConstants.AMOUNT) String amount,
                                                  @Field(ApiConstants.MOBILE_NO) String mobileNo,
                                                  @Field(ApiConstants.OPERATOR_CODE) String operatorCode,
                                                  @Field(ApiConstants.MPIN) String mpin,
                                                  @Field(ApiConstants.CUSTOMER_ID) String customerId,
                                                  @Field(ApiConstants.SUBSCRIBER) String subscriber);

    /**
     * POST of form fields to a caller-supplied URL, carrying the CUSTOMER_CODE and MONTH_SN values
     * as strings.
     */
    @FormUrlEncoded
    @POST
    rx.Observable<Response<KakarvittaKhanepaniDTO>> getKakarVittaKhanepaniDues(@Url String url,
                                                                               @Field(ApiConstants.CUSTOMER_CODE) String customerCode,
                                                                               @Field(ApiConstants.MONTH_SN) String monthsn
                                                                               );

    /**
     * Payment counterpart of the dues call, also to a caller-supplied URL, with customer code,
     * amount and MPIN.
     */
    @FormUrlEncoded
    @POST
    rx.Observable<Response<KakarvittaKhanepaniPaymentDTO>> kakarVittaKhanepaniPayment(@Url String url,
                                                                                      @Field(ApiConstants.CUSTOMER_CODE) String customerCode,
                                                                                      @Field(ApiConstants.AMOUNT) String amount,
                                                                                      @Field(ApiConstants.MPIN) String mpin
                                                                               );

    /**
     * The reply body is parsed as a list of ListLoadDTOs, and the identity is sent under
     * "Identity".
     */
    @FormUrlEncoded
    @POST(ApiUrls.LOAD_KHALTI)
    rx.Observable<Response<List<ListLoadDTOs>>> loadKhalti(
                                                            @Field(ApiConstants.IDENTITY) String identity,
                                                            @Field(ApiConstants.AMOUNT) String amount,
                                                            @Field(ApiConstants.MPIN) String mpin);

    /**
     * The amount uses PES_AMOUNT, which equals "Amount", and the remarks go out under "Statement".
     */
    @FormUrlEncoded
    @POST(ApiUrls.PES_FUND_TRANSFER)
    rx.Observable<Response<FundTransferDTO>> pesFundTransfer(@Field(ApiConstants.PES_FROM_ACCOUNT) String fromAc,
                                                             @Field(ApiConstants.PES_TO_ACCOUNT) String toAc,
                                                             @Field(ApiConstants.PES_AMOUNT) String amount,
                                                             @Field(ApiConstants.PES_REMARKS) String remarks,
                                                             @Field(ApiConstants.MPIN) String mpin);

    @GET
    rx.Observable<Response<TransactionLimitDTO>> enquireTransactionLimit(@Url String url);

}
