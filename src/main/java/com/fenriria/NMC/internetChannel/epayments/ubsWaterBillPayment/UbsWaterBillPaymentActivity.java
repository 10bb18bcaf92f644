/*
 * Runs the water bill payment screen: it loads the office list into the branch spinner, validates
 * the consumer id and branch, asks for the bill, asks for the service charge when money is due,
 * and then shows a dialog where Pay takes a PIN and submits the payment. Requests run in order,
 * each started from the previous one's success callback. State moves between them through static
 * fields, because the static nested dialog fragment has no reference to the activity and reads
 * officeCode, mWaterInquiryDto, service, billPaymentModel and pDialog directly. Request
 * subscriptions go into a CompositeSubscription that is cleared in onDestroy.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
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

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class UbsWaterBillPaymentActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.btn_ubs_water_topUp_submit)
    AppCompatButton btnUbsWaterTopUpSubmit;
    @BindView(R.id.input_ubs_water_customerid)
    EditText inputUbsWaterCustomerid;
    @BindView(R.id.sp_ubs_water_branch)
    MaterialSpinner spUbsWaterBranch;
    @BindView(R.id.tv_ubs_water_header)
    TextView tvUbsWaterHeader;
    /**
     * These statics hold the values of the most recent run and are read by MyDialogFragment, so
     * they must be set before the dialog is shown.
     */
    static public String officeCode;
    static public String consumerId;
    static public String amount;
    static public BillPaymentModel billPaymentModel;
    /**
     * One shared progress dialog: it is shown before a request and dismissed by that request's
     * callbacks.
     */
    static public SweetAlertDialog pDialog = null;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    private WaterInquiryModel waterInquiryModel;
    private WaterOfficeCodeModel waterOfficeCodeModel;
    private CompositeSubscription subscriptions;
    /**
     * BRANCH and OFFICECODES are parallel lists filled in the same loop, so index i of one matches
     * index i of the other.
     */
    ArrayList<String> BRANCH = new ArrayList<>();
    ArrayList<String> OFFICECODES = new ArrayList<>();
    public static WaterInquiryDTO mWaterInquiryDto;
    private ServiceModel serviceModel;
    public static ServiceDTO mServiceDTO;
    /**
     * Starts at 0.0 and is replaced by each successful service charge enquiry.
     */
    public static Double service = 0.0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ubs_water_bill_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the click listener is set, and injection must come before the
        // models below, which take webService and retrofit.
        ButterKnife.bind(this);
        getDeps().inject(this);

        waterOfficeCodeModel = new WaterOfficeCodeModel(webService, retrofit);
        waterInquiryModel = new WaterInquiryModel(webService, retrofit);
        serviceModel = new ServiceModel(webService, retrofit);
        billPaymentModel = new BillPaymentModel(webService, retrofit);
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);


        // Created before getWaterOfficeCodes, which adds its subscription to it.
        subscriptions = new CompositeSubscription();

        getWaterOfficeCodes();


        btnUbsWaterTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateTopUp();

            }
        });

    }

    private void getWaterOfficeCodes() {
        subscriptions.add(waterOfficeCodeModel.getOfficeCodes(new WaterOfficeCodeModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(OfficeCodesWaterDTO officeCodesWaterDTO) {
                pDialog.dismiss();

                // The lists are appended to and never cleared, so this relies on the office query
                // running once for each activity.
                for (int i = 0; i < officeCodesWaterDTO.getOfficeCodes().size(); i++) {
                    OFFICECODES.add(officeCodesWaterDTO.getOfficeCodes().get(i).getOfficeCodes());
                    BRANCH.add(officeCodesWaterDTO.getOfficeCodes().get(i).getOffice());
                }

                // The adapter gets the branch names, and MaterialSpinner shows its hint at
                // position 0, so position p corresponds to entry p - 1 in the lists.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(UbsWaterBillPaymentActivity.this, android.R.layout.simple_spinner_item, BRANCH);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spUbsWaterBranch.setAdapter(adapter);
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(UbsWaterBillPaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }));
    }


    /**
     * Does nothing further when validation fails or there is no connection. Otherwise it resolves
     * the office code and starts the bill enquiry.
     */
    private void activateTopUp() {
        Log.d(TAG, "UBS WATER BILL PAYMENT");


        if (!validate()) {
            onTopUpFailed();

        } else {

            // Connectivity is checked after validation, so field errors still show when offline.
            if (!ConnectionUtils.isConnected(this)) {
                onNoInternet();
                onTopUpFailed();

            } else {

                String customerId = inputUbsWaterCustomerid.getText().toString();
                int officeBranch = spUbsWaterBranch.getSelectedItemPosition();
                // position 0 of the spinner is the hint, so office codes are offset by one
                officeCode = OFFICECODES.get(officeBranch - 1);
                pDialog.show();
                // Here amount still holds the previous enquiry's value, or null on the first run;
                // it is set only when the bill arrives.
                Log.d(TAG, "Enquiry details B" + officeCode + " " + customerId + " " + amount);
                enquireWaterBill(officeCode, customerId);

            }

        }
    }


    private void onTopUpFailed() {
        btnUbsWaterTopUpSubmit.setEnabled(true);
    }

    /**
     * Both checks run even when the first fails, so both messages can appear together. consumerId
     * is stored even when it is invalid. Only the empty string and exactly "0" are rejected, so
     * "00" passes.
     */
    public boolean validate() {
        boolean valid = true;

        String customerId = inputUbsWaterCustomerid.getText().toString();
        consumerId = customerId;

        if (customerId.isEmpty() || customerId.equals("0")) {
            inputUbsWaterCustomerid.setError("Enter a valid Customer Id");
            valid = false;
        } else {
            inputUbsWaterCustomerid.setError(null);

        }


        // Position 0 is the spinner hint, so 0 means nothing was chosen, and -1 that the office list
        // never arrived. This check is what keeps the OFFICECODES.get(position - 1) lookup from
        // reaching a negative index.
        if (spUbsWaterBranch.getSelectedItemPosition() <= 0) {
            valid = false;
            Toast.makeText(this, "Please select Office Branch", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    private void enquireWaterBill(final String officeCode, String consumerId) {

        subscriptions.add(waterInquiryModel.getWaterBill(new WaterInquiryModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(WaterInquiryDTO waterInquiryDTO) {
                pDialog.dismiss();
                // The due total is stored as text and later sent as the amount for the service
                // charge enquiry.
                amount = waterInquiryDTO.getTotalDueAmount().toString();
                showWaterBill(waterInquiryDTO);
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(UbsWaterBillPaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, officeCode, consumerId));

    }

    /**
     * The officeCode parameter hides the static field with the same name.
     */
    private void enquireServiceCharge(final String officeCode, String consumerId, String sessionId, String amount) {

        subscriptions.add(serviceModel.getServiceCharge(new ServiceModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(ServiceDTO serviceDTO) {
                pDialog.dismiss();
                // service must be set before showWaterBillDialog, because the fragment reads it
                // while building its view.
                service = serviceDTO.getSCharge();
                showWaterBillDialog();
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(UbsWaterBillPaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, officeCode, consumerId, sessionId, amount));

    }

    /**
     * Three cases by total due: zero means nothing to pay, a negative value means a refund, and a
     * positive value moves on to the service charge enquiry.
     */
    private void showWaterBill(WaterInquiryDTO waterInquiryDTO) {
        mWaterInquiryDto = waterInquiryDTO;
        String customerIdFromServer = mWaterInquiryDto.getCustomerId();
        if (waterInquiryDTO.getTotalDueAmount() == 0.0) {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText("No due Amount left!")
                    .show();

        } else if (waterInquiryDTO.getTotalDueAmount() < 0.0) {
            // substring(1) removes the minus sign from the Double's text, so -150.0 is shown as
            // "150.0".
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText("UBS has to pay Rs " + waterInquiryDTO.getTotalDueAmount().toString().substring(1) + " back to you")
                    .show();

        } else {

            //enquire service charge
            enquireServiceCharge(officeCode, customerIdFromServer, "1", amount);

            Toast.makeText(this, mWaterInquiryDto.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * By the time this runs, mWaterInquiryDto and service have been set by the two enquiries,
     * which the fragment depends on.
     */
    private void showWaterBillDialog() {
        FragmentManager fm = getSupportFragmentManager();
        MyDialogFragment myDialogFragment = new MyDialogFragment();
        myDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_light);
        myDialogFragment.show(fm, "tag");
    }

    /**
     * A static nested fragment with no link to the activity instance, so all its data comes from
     * the activity's static fields.
     */
    public static class MyDialogFragment extends DialogFragment {
        TextView tvTotalAmt;
        TextView tvRemainingDue;
        TextView tvCustomerName;
        TextView tvCustomerAddress;
        TextView tvCustomerMobile;
        TextView tv_cmDue;
        TextView tv_cmFine;
        TextView tv_cmDiscount;
        TextView tvOffice;
        Button btnPay;
        Button btnOk;
        TextView tv_service_charge;
        TextView tv_total_payment;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.dialog_fragment_water_bill, container, false);
            tvTotalAmt = v.findViewById(R.id.tv_total_amt);
            tvRemainingDue = v.findViewById(R.id.tv_remaining_due);
            tvCustomerName = v.findViewById(R.id.tv_customerName);
            tvCustomerAddress = v.findViewById(R.id.tv_customerAddress);
            tvCustomerMobile = v.findViewById(R.id.tv_customerMobile);
            tv_cmDue = v.findViewById(R.id.tv_cmDue);
            tv_cmFine = v.findViewById(R.id.tv_cmFine);
            tv_cmDiscount = v.findViewById(R.id.tv_cmDiscount);
            tv_service_charge = v.findViewById(R.id.tv_service_charge);
            tv_total_payment = v.findViewById(R.id.tv_total_payment);
            tvOffice = v.findViewById(R.id.tv_officeName);
            btnPay = v.findViewById(R.id.btn_pay);
            btnOk = v.findViewById(R.id.btn_ok);
            tvCustomerName.setText(mWaterInquiryDto.getCustomerName());
            tvCustomerAddress.setText(mWaterInquiryDto.getCustomerAddress());
            // A mobile number that is null or empty shows "Not Available".
            if (mWaterInquiryDto.getCustomerMobile() == null || mWaterInquiryDto.getCustomerMobile().equals("")) {
                tvCustomerMobile.setText("Not Available");

            } else {
                tvCustomerMobile.setText(mWaterInquiryDto.getCustomerMobile());
            }

            tvOffice.setText(mWaterInquiryDto.getOffice());
            tv_cmDue.setText("Rs " + mWaterInquiryDto.getBillDetail().getCurrentMonthDues());
            tv_cmFine.setText("Rs " + mWaterInquiryDto.getBillDetail().getCurrentMonthFine());
            tv_cmDiscount.setText("Rs " + mWaterInquiryDto.getBillDetail().getCurrentMonthDiscount());
            tvRemainingDue.setText("Rs " + mWaterInquiryDto.getBillDetail().getTotalDues());
            tvTotalAmt.setText("Rs " + mWaterInquiryDto.getTotalDueAmount().toString());
            //total payment including service charge
            double totalAmount = service + mWaterInquiryDto.getTotalDueAmount();
            tv_service_charge.setText("Rs " + service);
            tv_total_payment.setText("Rs " + String.valueOf(totalAmount));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //disable cancelling on back button
                        setCancelable(false);
                    }
                    // Returning false lets the dialog handle the back key itself, and
                    // setCancelable(false) has just made it ignore that key.
                    return false;
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the bill without paying; the statics keep their values.
                    getDialog().dismiss();
                }
            });

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPin();
                }
            });

            return v;
        }

        /**
         * The negative button has an empty listener, so Cancel only closes the PIN dialog.
         */
        private void getPin() {
            new LovelyTextInputDialog(getActivity(), R.style.EditTextTintTheme)
                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Confirm Pin")
                    .setIcon(R.drawable.ic_payment)
                    .setCancelable(true)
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
                            // Accepts exactly four digits: "1234" passes, while "123" and "12a4"
                            // are rejected with the filter message.
                            return text.matches("\\d+") && text.length() == 4;
                        }
                    })
                    .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                        @Override
                        public void onTextInputConfirmed(String text) {
                            // Shows the shared progress dialog; both payment callbacks dismiss it.
                            pDialog.show();
                            attemptTopUp(text);
                        }
                    })
                    .show();
        }


        private void attemptTopUp(String mPin) {


            String operationCode = BillPayments.UBS_WATER_BILL_PAYMENT;
            // This is the due total alone. The service charge is sent as its own argument further
            // down.
            String amount = String.valueOf(mWaterInquiryDto.getTotalDueAmount());
            final String customerId = String.valueOf(mWaterInquiryDto.getCustomerId());


            // Arguments, in order: amount, customer id, the activity's static officeCode,
            // operation code, an empty string, PIN, service charge as text, and another empty
            // string.
            billPaymentModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
                @Override
                public void onPaymentSuccess(TransactionDTO transactionDTO) {
                    pDialog.dismiss();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success")
                            .setContentText(transactionDTO.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming the success alert closes the bill dialog as well.
                                    getDialog().dismiss();
                                    sweetAlertDialog.dismiss();

                                }
                            })
                            .show();

                }

                @Override
                public void onPaymentError(Throwable throwable) {
                    pDialog.dismiss();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // After an error, both the alert and the bill dialog are
                                    // closed, so retrying means submitting again.
                                    getDialog().dismiss();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setContentText(throwable.getMessage())
                            .show();
                }
            }, amount, customerId, officeCode, operationCode, "", mPin, String.valueOf(service), "");


        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every pending request so that no callback touches this activity's views
        // after it is destroyed.
        subscriptions.clear();
    }
}
