/*
 * Lets a signed-in user look up khanepani dues for a customer code and month, then pay an entered
 * amount after confirming a four-digit transaction PIN. onCreate wires the injected services, one
 * shared progress dialog, the month spinner and the inquiry button.
 * validateCustomerCodeDuesRequest checks input and connectivity before sendDueRequest asks the
 * dues model, whose success callback fills the payment panel through initiateKhanepaniPaymentView.
 * Submit then runs getPin and executePayment against the payment model. The llDues and llPayment
 * panels are swapped by enableDuesView and disableDuesView, and every request subscription goes
 * into one CompositeSubscription that onDestroy clears.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniDTO;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniModel;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniPaymentDTO;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model.KakarvittaKhanepaniPaymentModel;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.SharedPreferenceUtil;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class KaakarVittaKhanePaaniActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etKkCustomerCode)
    EditText etKkCustomerCode;

    @BindView(R.id.spMonth)
    MaterialSpinner spMonth;

    /**
     * Month labels from the nepali_month array; the spinner shows them, and the month sent to the
     * server is the spinner position minus one.
     */
    private String[] MONTH;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    /**
     * Holds every in-flight dues and payment request so onDestroy can drop them all at once.
     */
    private CompositeSubscription subscriptions;

    @BindView(R.id.btInquireDues)
    AppCompatButton btInquireDues;

    @BindView(R.id.btSubmit)
    AppCompatButton btnSubmit;

    @BindView(R.id.llPayment)
    LinearLayout llPayment;

    @BindView(R.id.tvKkCustomerName)
    TextView tvKkCustomerName;

    @BindView(R.id.tvKkAddress)
    TextView tvKkAddress;


    @BindView(R.id.tvKkCurrentMonthDue)
    TextView tvKkCurrentMonthDue;

    @BindView(R.id.tvKkCurrentMonthDiscount)
    TextView tvKkCurrentMonthDiscount;

    @BindView(R.id.tvKkCurrentMonthFine)
    TextView tvKkCurrentMonthFine;

    @BindView(R.id.tvKkTotalCreditSalesAmount)
    TextView tvKkTotalCreditSalesAmount;

    @BindView(R.id.tvKkTotalAdvanceAmount)
    TextView tvKkTotalAdvanceAmount;

    @BindView(R.id.tvKkPreviousDues)
    TextView tvKkPreviousDues;

    @BindView(R.id.tvKkTotalDues)
    TextView tvKkTotalDues;

    @BindView(R.id.btCancel)
    AppCompatButton btCancel;

    @BindView(R.id.tvKkCustomerCode)
    TextView tvKkCustomerCode;

    @BindView(R.id.etKkAmount)
    EditText etKkAmount;

    @BindView(R.id.llDues)
    LinearLayout llDues;


    /**
     * Both models are built in onCreate from the injected webService and retrofit, so they are
     * only usable after injection has run.
     */
    private KakarvittaKhanepaniModel kakarvittaKhanepaniDueModel;
    private KakarvittaKhanepaniPaymentModel kakarvittaKhanepaniPaymentModel;
    /**
     * One progress dialog shared by the dues and payment requests; it is shown before each request
     * and dismissed in every callback or early exit.
     */
    private SweetAlertDialog pDialog = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_khanepani_kakarvitta;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Injection must run before the two models are constructed below, since their constructors
        // receive webService and retrofit.
        getDeps().inject(this);
        subscriptions = new CompositeSubscription();

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancelable, so the user cannot dismiss the spinner while a request is pending; only
        // the code paths that call dismiss close it.
        pDialog.setCancelable(false);

        kakarvittaKhanepaniDueModel = new KakarvittaKhanepaniModel(webService, retrofit);
        kakarvittaKhanepaniPaymentModel = new KakarvittaKhanepaniPaymentModel(webService, retrofit);

        MONTH = getResources().getStringArray(R.array.nepali_month);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, MONTH);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(adapter);


        btInquireDues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validateCustomerCodeDuesRequest();
            }
        });
    }


    private void validateCustomerCodeDuesRequest() {

        pDialog.show();


        final String customerCode = etKkCustomerCode.getText().toString();
        // The spinner position is shifted down by one before sending; for example the item at
        // position 3 is sent as "2". Position 0 is rejected by validateCustomerCode, so a valid
        // request never sends "-1".
        final String monthPosition = String.valueOf(spMonth.getSelectedItemPosition() - 1);


        // Validation trims the code, but the untrimmed text is what gets sent to sendDueRequest.
        if (!validateCustomerCode(customerCode.trim())) {

            enableBtnInquireDues();
            pDialog.dismiss();

            return;
        }

        // Each early exit dismisses the progress dialog shown above; without that the
        // non-cancelable dialog would stay on screen.
        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            enableBtnInquireDues();
            pDialog.dismiss();

            return;
        }

        sendDueRequest(customerCode, monthPosition);
    }

    private void sendDueRequest(String customerCode, String month) {

        String userId = SharedPreferenceUtil.getDefaultSharedPreference().getString("UserId", "");
        // The path template gets the stored UserId substituted and is prefixed with
        // BuildConfig.BASEURL.
        String createUrl = "users/{userId}/khanepani/dues".replace("{userId}", userId);
        String url = BuildConfig.BASEURL + createUrl;

        // The returned subscription is kept so onDestroy can unsubscribe it; the callbacks touch
        // views and dialogs of this activity.
        subscriptions.add(kakarvittaKhanepaniDueModel.callKakatvittaKhanepaniDues(new KakarvittaKhanepaniModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(KakarvittaKhanepaniDTO kakarvittaKhanepaniDTO) {

                pDialog.dismiss();
                initiateKhanepaniPaymentView(kakarvittaKhanepaniDTO);
            }

            @Override
            public void onQueryError(Throwable throwable) {

                // On failure the dues panel stays visible and the server or network message from
                // the throwable is shown as is.
                pDialog.dismiss();

                new SweetAlertDialog(KaakarVittaKhanePaaniActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }


        }, url, customerCode, month));

        // Runs right after the request is queued, not after the reply; the success callback then
        // switches to the payment panel through disableDuesView.
        enableDuesView();
    }

    /**
     * Hides the dues panel, copies the returned dues fields into the payment panel, and attaches
     * the cancel and submit handlers. Running it again replaces those listeners rather than adding
     * more.
     */
    private void initiateKhanepaniPaymentView(KakarvittaKhanepaniDTO kakarvittaKhanepaniDTO) {

        disableDuesView();

        tvKkCustomerName.setText(kakarvittaKhanepaniDTO.getCustomerName());
        tvKkCustomerCode.setText(kakarvittaKhanepaniDTO.getCustomerCode());
        tvKkAddress.setText(kakarvittaKhanepaniDTO.getAddress());

        tvKkCurrentMonthDue.setText(kakarvittaKhanepaniDTO.getCurrentMonthDues());
        tvKkCurrentMonthDiscount.setText(kakarvittaKhanepaniDTO.getCurrentMonthDisocunt());
        tvKkCurrentMonthFine.setText(kakarvittaKhanepaniDTO.getCurrentMonthFine());

        tvKkTotalCreditSalesAmount.setText(kakarvittaKhanepaniDTO.getTotalCreditSalesAmount());
        tvKkTotalAdvanceAmount.setText(kakarvittaKhanepaniDTO.getTotalAdvanceAmount());

        tvKkPreviousDues.setText(kakarvittaKhanepaniDTO.getPreviousDues());
        tvKkTotalDues.setText(kakarvittaKhanepaniDTO.getTotalDues());

        // Puts the cursor in the amount field so the user can type the payment right away.
        etKkAmount.requestFocus();


        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SweetAlertDialog(KaakarVittaKhanePaaniActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure to Cancel?")
                        .setCancelText("Cancel!")
                        .setConfirmText("Yes!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Confirming the cancel returns to the dues panel and brings back
                                // the inquiry button; the amount and customer code fields are not
                                // cleared.
                                enableDuesView();
                            }
                        })
                        .show();

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPin();
            }
        });
    }

    /**
     * Checks that an amount was entered and that the device is online, then asks for the
     * transaction PIN; only a confirmed PIN reaches executePayment.
     */
    private void getPin() {

        if (!validateAmount()) {

            enableBtnInquireDues();
            return;
        }


        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            enableBtnInquireDues();
            return;
        }
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(false)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts only exactly four digits: "1234" passes, while "123", "12345"
                        // and "12a4" are refused and the dialog shows the filter's error text.
                        return text.matches("\\d+") && text.length() == 4;  // check if the entered code has 4 digit

                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {

                        // The progress dialog is shown here and is closed by either payment
                        // callback.
                        pDialog.show();

                        executePayment(text);

                    }
                })
                .show();


    }

    /**
     * Sends the customer code and amount as currently typed in the two edit fields, not the values
     * from the dues reply, together with the PIN.
     */
    private void executePayment(String mPin) {
        String userId = SharedPreferenceUtil.getDefaultSharedPreference().getString("UserId", "");
        String createUrl = "users/{userId}/khanepani/payments".replace("{userId}", userId);
        String url = BuildConfig.BASEURL + createUrl;

        subscriptions.add(kakarvittaKhanepaniPaymentModel.callKakatvittaKhanepaniPayment(new KakarvittaKhanepaniPaymentModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(KakarvittaKhanepaniPaymentDTO kakarvittaKhanepaniPaymentDTO) {

                pDialog.dismiss();
                new SweetAlertDialog(KaakarVittaKhanePaaniActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText("Payment Succeed, Due Amount of khanepaani is "+kakarvittaKhanepaniPaymentDTO.getDueBalance())
                        .show();
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismiss();

                new SweetAlertDialog(KaakarVittaKhanePaaniActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, url, etKkCustomerCode.getText().toString(), etKkAmount.getText().toString(), mPin));

        // Like sendDueRequest, this switches back to the dues panel as soon as the request is
        // queued, before the payment result arrives.
        enableDuesView();
    }

    /**
     * Shows the payment panel and hides both the dues panel and the inquiry button; enableDuesView
     * is its exact inverse, so only one panel is visible at a time.
     */
    private void disableDuesView() {

        llPayment.setVisibility(View.VISIBLE);
        llDues.setVisibility(View.GONE);
        hideBtnInquireDues();

    }

    private void enableDuesView() {

        llPayment.setVisibility(View.GONE);
        llDues.setVisibility(View.VISIBLE);
        showBtnInquireDues();

    }

    private void enableBtnInquireDues() {
        btInquireDues.setEnabled(true);
    }

    private void disableBtnInquireDues() {
        btInquireDues.setEnabled(false);
    }

    private void showBtnInquireDues() {
        btInquireDues.setVisibility(View.VISIBLE);
    }

    private void hideBtnInquireDues() {
        btInquireDues.setVisibility(View.GONE);
    }


    /**
     * Both checks always run, so a blank code and an unselected month can be flagged together: the
     * code as a field error and the month as a toast.
     */
    private boolean validateCustomerCode(String codeNo) {
        boolean valid = true;

        if (codeNo.isEmpty() || codeNo.equals("")) {
            etKkCustomerCode.setError("enter Customer Code");
            valid = false;
        } else {
            etKkCustomerCode.setError(null);
        }

        // Position 0 counts as no month chosen, which keeps the minus-one shift in
        // validateCustomerCodeDuesRequest from producing a negative month.
        if ((spMonth.getSelectedItemPosition() == 0)) {
            valid = false;

            Toast.makeText(this, "Please select the month", Toast.LENGTH_SHORT).show();

        }


        return valid;
    }


    /**
     * An amount made only of spaces is trimmed to empty and rejected; any other text passes, and
     * its format is not checked here.
     */
    private boolean validateAmount() {
        boolean valid = true;

        String amount = etKkAmount.getText().toString().trim();

        if (amount.isEmpty() || amount.equals("")) {
            etKkAmount.setError("enter Amount");
            valid = false;
        } else {
            etKkAmount.setError(null);
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes every pending request so no callback runs against this destroyed
        // activity's views.
        subscriptions.clear();
    }
}
