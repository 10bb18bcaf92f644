/*
 * Runs the screen where a user picks an office, enters an SC number and customer id, looks up the
 * dues and pays them. onCreate loads the office list into the spinner. Submit validates the
 * inputs, maps the spinner position to an office code and asks NeaInquiryModel for the bill. A
 * reply with dues opens MyDialogFragment, which reads the bill, ids and office code from static
 * fields the activity set, asks for a four-digit PIN and pays through BillPaymentModel. The shared
 * progress dialog pDialog is shown before the inquiry and payment requests, and every callback
 * dismisses it.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.BillPaymentModel;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class NeaBillPaymetActivity extends BaseActivity {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    @BindView(R.id.tv_nea_header)
    TextView tvNeaHeader;
    @BindView(R.id.sp_nea_branch)
    MaterialSpinner spNeaBranch;
    @BindView(R.id.input_nea_scid)
    EditText inputNeaScid;
    @BindView(R.id.input_nea_customerid)
    EditText inputNeaCustomerid;
    @BindView(R.id.btn_nea_topUp_submit)
    AppCompatButton btnNeaTopUpSubmit;


    /**
     * Holds the office-list and inquiry requests so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;

    private NeaInquiryModel neaInquiryModel;
    /**
     * These are static so the static nested MyDialogFragment, which keeps no reference to the
     * activity, can reach them; each holds whatever the last onCreate or request stored.
     */
    public static NeaOfficeCodeModel neaOfficeCodeModel;

    public static BillPaymentModel billPaymentModel;

    /**
     * Set by showNeaBill before the dialog is shown and read in the fragment's onCreateView, so
     * this order must hold.
     */
    public static NeaInquiryDTO mNeaInquiryDto;


    /**
     * Filled in parallel: index i of BRANCH is the office name for the code at index i of
     * OFFICECODES. The spinner shows BRANCH and activateTopUp reads OFFICECODES.
     */
    ArrayList<String> BRANCH = new ArrayList<>();
    ArrayList<String> OFFICECODES = new ArrayList<>();

    /**
     * One progress dialog shared by the activity and its fragment; it is non-cancelable, so only a
     * request callback closes it.
     */
    public static SweetAlertDialog pDialog = null;

    /**
     * validate sets scNo and consumerId, and activateTopUp sets officeCode and scNumber; the
     * payment call later sends these values.
     */
    public static String scNo;
    public static String consumerId;
    public static String officeCode;

    public static String scNumber;
    public static List<BillDetail> dueBills;



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nea_bill_payment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which the click listener below needs.
        ButterKnife.bind(this);
        // Supplies webService and retrofit, which the three models built next take, so injection
        // must come first.
        getDeps().inject(this);

        neaInquiryModel = new NeaInquiryModel(webService, retrofit);
        billPaymentModel = new BillPaymentModel(webService, retrofit);
        neaOfficeCodeModel = new NeaOfficeCodeModel(webService, retrofit);

        pDialog = new SweetAlertDialog(NeaBillPaymetActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        // Colours the progress bar with the app's accent colour.
        pDialog.getProgressHelper().setBarColor(NeaBillPaymetActivity.this.getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);

        subscriptions = new CompositeSubscription();

        // Its result is added to subscriptions, so subscriptions is created first.
        getOfficeCodes();

        btnNeaTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateTopUp();
            }
        });

    }

    private void getOfficeCodes() {
        subscriptions.add(neaOfficeCodeModel.getOfficeCodes(new NeaOfficeCodeModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(OfficeCodesDTO officeCodesDTO) {
                pDialog.dismiss();
                // Each office entry appends its code and its name at the same index, keeping the
                // two lists aligned.
                for (int i = 0; i < officeCodesDTO.getOfficeCodes().size(); i++) {
                    OFFICECODES.add(officeCodesDTO.getOfficeCodes().get(i).getOfficeCodes());
                    BRANCH.add(officeCodesDTO.getOfficeCodes().get(i).getOffice());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(NeaBillPaymetActivity.this,
                        android.R.layout.simple_spinner_item, BRANCH);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // The spinner becomes selectable only after this reply; until then validate sees
                // no valid position.
                spNeaBranch.setAdapter(adapter);

            }

            @Override
            public void onQueryError(Throwable error) {
                pDialog.dismiss();
                // Shows the request's error message in an alert; the spinner stays empty.
                new SweetAlertDialog(NeaBillPaymetActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(error.getMessage())
                        .show();
            }
        }));
    }

    private void activateTopUp() {

        Log.d(TAG, "NEA BILL PAYMENT");
        // Each early return re-enables the submit button through onTopUpFailed.
        if (!validate()) {
            onTopUpFailed();
            return;
        }
        // The connection is checked only after the fields pass validation, so field errors are
        // shown first.
        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            onTopUpFailed();
            return;
        }

        // This local shadows the static scNo that validate already set from the same field;
        // scNumber keeps a static copy for the PIN step.
        String scNo = inputNeaScid.getText().toString();
        scNumber = inputNeaScid.getText().toString();
        String customerId = inputNeaCustomerid.getText().toString();
        // The spinner reports position 0 for its hint, so real offices start at 1; validate
        // rejects 0 and -1 (no office list), which keeps index officeBranch-1 in range. Example: position 3 picks
        // OFFICECODES.get(2).
        int officeBranch = spNeaBranch.getSelectedItemPosition();
        officeCode = OFFICECODES.get(officeBranch-1);
        // Shown here and dismissed in either inquiry callback.
        pDialog.show();
        enquireNeaBill(scNo, officeCode, customerId);
    }

    private void enquireNeaBill(String sc, String office, String customer) {

        // The returned Subscription goes into subscriptions so onDestroy can cancel a reply that
        // has not arrived.
        subscriptions.add(neaInquiryModel.getNeaBill(new NeaInquiryModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(NeaInquiryDTO neaInquiryDTO) {
                pDialog.dismiss();
                showNeaBill(neaInquiryDTO);
            }

            @Override
            public void onQueryError(Throwable error) {
                pDialog.dismiss();
                new SweetAlertDialog(NeaBillPaymetActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(error.getMessage())
                        .show();
            }
        }, sc, office, customer));
    }

    private void showNeaBill(NeaInquiryDTO neaInquiryDTO) {
        // Both statics must be set before the fragment is shown, because its onCreateView reads
        // them.
        dueBills=neaInquiryDTO.getBillDetail();
        mNeaInquiryDto=neaInquiryDTO;

        // getTotalDueAmount returns an object (toString is called on it later), so this unboxes
        // it; a total of exactly 0 shows a message and no bill list.
        if(neaInquiryDTO.getTotalDueAmount() == 0) {
            new SweetAlertDialog(NeaBillPaymetActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText("No due Amount left!")
                    .show();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            MyDialogFragment myDialogFragment = new MyDialogFragment();
            // STYLE_NO_FRAME drops the default dialog frame so the dialog_light style and the
            // layout define the look.
            myDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_light);
            myDialogFragment.show(fm, "tag");
        }

    }

    private void onTopUpFailed() {
        btnNeaTopUpSubmit.setEnabled(true);
    }

    /**
     * Every check runs even after one fails, so all bad fields show their errors together.
     */
    public boolean validate() {
        boolean valid = true;

        // Writes the static scNo and consumerId that the payment call later sends.
        scNo = inputNeaScid.getText().toString();
        consumerId = inputNeaCustomerid.getText().toString();

        if (scNo.isEmpty()) {
            inputNeaScid.setError("Enter a valid SC number");
            valid = false;
        } else {
            // Clears an error left from an earlier failed attempt.
            inputNeaScid.setError(null);
        }

        if (consumerId.isEmpty()) {
            inputNeaCustomerid.setError("Enter a valid Customer Id");
            valid = false;
        } else {
            inputNeaCustomerid.setError(null);
        }

        // Position 0 is the hint, meaning no office has been chosen; -1 means the office list never
        // arrived.
        if (spNeaBranch.getSelectedItemPosition() <= 0) {
            valid = false;
            Toast.makeText(this, "Please select the Office Branch", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }



    /**
     * Dialog that lists the due bills, shows the totals and starts payment. It holds no activity
     * reference and reads everything from the activity's static fields.
     */
    public static class MyDialogFragment extends android.support.v4.app.DialogFragment {
        RecyclerView mRecyclerView;

        private NeaBillDialogAdapter adapter;

        TextView tvSCNo;
        TextView tvCustomerName;
        TextView tvOffice;
        TextView tvTotalAmt;
        TextView tvServiceCharge;
        TextView tvRemainingDue;

        Button btnPay;
        Button btnOk;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View v = inflater.inflate(R.layout.dialog_fragment_nea_bill, container, false);

            mRecyclerView = v.findViewById(R.id.rv_nea_bills);

            tvTotalAmt = v.findViewById(R.id.tv_total_amt);
            tvServiceCharge = v.findViewById(R.id.tv_service_charge);
            tvRemainingDue = v.findViewById(R.id.tv_remaining_due);
            tvSCNo = v.findViewById(R.id.scNo);
            tvCustomerName = v.findViewById(R.id.tv_customerName);
            tvOffice = v.findViewById(R.id.tv_office);

            btnPay = v.findViewById(R.id.btn_pay);
            btnOk = v.findViewById(R.id.btn_ok);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Uses the static dueBills set by showNeaBill.
            adapter = new NeaBillDialogAdapter(getActivity(), dueBills);
            mRecyclerView.setAdapter(adapter);

            tvSCNo.setText(mNeaInquiryDto.getSCNo());
            tvCustomerName.setText(mNeaInquiryDto.getCustomerName());
            tvOffice.setText(mNeaInquiryDto.getOffice());
            // Remaining due and total both show the total due, and the service charge is fixed at
            // "Rs 0"; a total of 1234.5 shows "Rs 1234.5" in both.
            tvRemainingDue.setText("Rs " + mNeaInquiryDto.getTotalDueAmount().toString());
            tvServiceCharge.setText("Rs 0");
            tvTotalAmt.setText("Rs " + mNeaInquiryDto.getTotalDueAmount().toString());

            // A touch outside the dialog does not close it.
            getDialog().setCanceledOnTouchOutside(false);

            // On the back key this makes the fragment non-cancelable before the key reaches the
            // dialog's own handling, so back does not cancel it. Returning false in both branches
            // lets every key go on to that normal handling.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        setCancelable(false);
                        return false;
                    } else
                        return false;
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the bill list without paying.
                    getDialog().dismiss();
                }
            });

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getPin();
                }
            });

            return v;

        }

        private void getPin() {

            // Prompts for the transaction PIN; Cancel only closes the prompt.
            new LovelyTextInputDialog(getActivity(), R.style.EditTextTintTheme)
                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Confirm Pin")
                    .setIcon(R.drawable.ic_payment)
                    .setCancelable(true)
                    .setNegativeButton("Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    .setMessage("Please Enter your Transaction Pin")
                    .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                        @Override
                        public boolean check(String text) {
                            // Only exactly four digits pass: "1234" passes, while "123" or "12a4"
                            // fail and show the filter's error text.
                            return text.matches("\\d+") && text.length() == 4;
                        }
                    })
                    .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                        @Override
                        public void onTextInputConfirmed(String text) {
                            // The progress dialog stays up until a payment callback dismisses it.
                            pDialog.show();
                            attemptTopUp(scNumber, text);
                        }
                    })
                    .show();
        }

        private void attemptTopUp(String mobile, String mPin) {
            String operationCode = BillPayments.NEA_BILL_PAYMENT;
            final String txnType = null ;
            // String.valueOf of the total due, so 1234.5 is sent as "1234.5".
            String amount = String.valueOf(mNeaInquiryDto.getTotalDueAmount());
            // Sends the amount, the static scNo, officeCode and consumerId, the PIN, a null
            // txnType and "0". The returned value is not kept.
            billPaymentModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
                @Override
                public void onPaymentSuccess(TransactionDTO transactionDTO) {
                    pDialog.dismiss();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success")
                            .setContentText(transactionDTO.getMessage().toString())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Closes both this alert and the bill dialog underneath it.
                                    getDialog().dismiss();
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                }

                @Override
                public void onPaymentError(Throwable error) {
                    pDialog.dismiss();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // A failed payment also closes the bill dialog, so the user
                                    // returns to the entry form.
                                    getDialog().dismiss();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setContentText(error.getMessage())
                            .show();
                }
            }, amount, scNo, officeCode, operationCode, txnType, mPin, consumerId, "0");
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending office or inquiry request, so its callback no longer touches
        // this activity's views.
        subscriptions.clear();
    }
}
