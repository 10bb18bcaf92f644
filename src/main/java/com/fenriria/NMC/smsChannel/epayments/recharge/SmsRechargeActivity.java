/*
 * Collects a vendor and an amount for a prepaid recharge, asks for confirmation and a 4-digit
 * transaction PIN, then sends the request as an SMS and reports the result in a dialog. Choosing a
 * vendor fills the amount spinner and sets operationCode, which the submit path reads later.
 * Submit builds the progress dialog, validates, shows the confirm dialog and then the PIN dialog;
 * only the PIN confirm runs executeRechargeRequest. Separately, checkStringPattern reads serial,
 * PIN and expiry values out of tagged text into three static lists, which MyDialogFragment copies
 * into a RechargeDialogAdapter and then clears.
 */
package com.fenriria.NMC.smsChannel.epayments.recharge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SmsRechargeActivity extends SmsBaseActivity {


    /**
     * SmsRechargeActivity_MembersInjector assigns this field and webService directly, so both must
     * stay non-private.
     */
    @Inject
    Retrofit retrofit;
    private final String TAG = getClass().getSimpleName();
    private Realm realm;
    private SweetAlertDialog pDialog = null;
    private ArrayAdapter<String> amountAdapter;
    @Inject
    WebService webService;
    /**
     * SmsRechargeActivity_ViewBinding assigns these during ButterKnife.bind in onCreate, so they
     * must stay non-private and are null before that call.
     */
    @BindView(R.id.btn_recharge_submit)
    Button btnRechargeSubmit;
    @BindView(R.id.sp_recharge_vendor_list)
    MaterialSpinner spRechargeVendorList;
    @BindView(R.id.sp_recharge_amount_list)
    MaterialSpinner spRechargeAmountList;
    @BindView(R.id.sp_recharge_quantity)
    MaterialSpinner spRechargeQuantity;
    String[] VENDORS;
    String[] AMOUNTS;
    String[] QUANTITY;
    /**
     * The vendor listener sets this, and the confirm handler reads it when opening the PIN dialog.
     * It is null before any vendor selection and after a default-case selection.
     */
    private String operationCode;
    /**
     * These are static so the static MyDialogFragment can read them, and every instance shares
     * them. They hold values only between a checkStringPattern parse and the fragment's
     * onCreateView, which clears them.
     */
    public static ArrayList<String> pinList = new ArrayList<>();
    public static ArrayList<String> expiryList = new ArrayList<>();
    public static ArrayList<String> serialNoList = new ArrayList<>();
    private static final String[] EMPTYARRAY = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the spinners and button below are touched, because it assigns them.
        ButterKnife.bind(this);
        // Static Values Taken From string.xml
        VENDORS = getResources().getStringArray(R.array.sms_recharge_vendor_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, VENDORS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRechargeVendorList.setAdapter(adapter);
        // Quantity is fixed at 1, so its spinner stays hidden
        QUANTITY = getResources().getStringArray(R.array.quantity);
        ArrayAdapter<String> adapterQ = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, QUANTITY);
        adapterQ.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRechargeQuantity.setAdapter(adapterQ);
        spRechargeQuantity.setVisibility(View.GONE);
        // Amount Type based on Vendor
        spRechargeVendorList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The amount spinner is re-enabled here because onNothingSelected disables it.
                spRechargeAmountList.setEnabled(true);
                // The vendor position must match the order of R.array.sms_recharge_vendor_list.
                // Each case picks that vendor's amount array and the operation code sent in the
                // SMS, so edit both together when reordering.
                switch (position) {
                    case 0: {
                        AMOUNTS = getResources().getStringArray(R.array.ntc_recharge);
                        amountAdapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(amountAdapter);
                        operationCode = "NTG";

                    }
                    break;
                    case 1: {
                        AMOUNTS = getResources().getStringArray(R.array.utl_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "UTLR";
                    }
                    break;
                    case 2: {
                        AMOUNTS = getResources().getStringArray(R.array.smart_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "SCR";
                    }
                    break;
                    case 3: {
                        AMOUNTS = getResources().getStringArray(R.array.dish_home_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "DHR";
                    }
                    break;
                    case 4: {
                        AMOUNTS = getResources().getStringArray(R.array.broadLink_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "BLR";
                    }
                    break;
                    case 5: {
                        AMOUNTS = getResources().getStringArray(R.array.broadtel_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "BRT";
                    }
                    break;
                    case 6: {
                        AMOUNTS = getResources().getStringArray(R.array.net_tv_recharge);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SmsRechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter);
                        operationCode = "NETTV";
                    }
                    break;
                    // Any position outside the seven cases gives an empty amount list and a null
                    // operation code.
                    default: {
                        final ArrayAdapter<String> adapterD = new ArrayAdapter<String>(SmsRechargeActivity.this,
                                android.R.layout.simple_spinner_item, EMPTYARRAY);
                        adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapterD);
                        operationCode = null;
                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spRechargeAmountList.setEnabled(false);
            }
        });
        // Recharge Submit Button
        btnRechargeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is built on every submit but shown only after the PIN is
                // confirmed. It has to exist before sendRechargeRequest, because the PIN confirm
                // handler and onQueryCompleted both use pDialog.
                pDialog = new SweetAlertDialog(SmsRechargeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });

    }

    private void sendRechargeRequest() {
        // The selected item texts are the values used: the vendor name goes into the confirm
        // message, and the amount string is parsed as an integer.
        String vendor = spRechargeVendorList.getSelectedItem().toString();
        String amount = spRechargeAmountList.getSelectedItem().toString();
        // Quantity is fixed at "1" here, so the quantity check in validate passes and the total
        // equals the amount.
        final String quantity = "1";
        if(validate(vendor, amount, quantity)) {
            // parseInt throws NumberFormatException unless the amount entry is plain digits. For
            // amount "100", the total is 100 * 1, giving "100".
            final String totalAmt = String.valueOf(Integer.parseInt(amount) * Integer.parseInt(quantity));
            SweetAlertDialog confirmDialog = new SweetAlertDialog(SmsRechargeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Get " + quantity + " " + vendor + " Rechargecards of Rs." + amount)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Each way out of the flow without sending re-enables the submit
                            // button, so the form can be used again.
                            btnRechargeSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // operationCode is read from the field when Yes is tapped, so it
                            // reflects the vendor selected at that moment.
                            getPin(totalAmt, quantity, operationCode);
                        }
                    });
            // This handles the confirm dialog being cancelled without either button, such as with
            // the back key.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnRechargeSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();
        }

    }

    private void getPin(final String totalAmt, final String quantity, final String operationCode) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnRechargeSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnRechargeSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Only exactly four digits pass: "0123" passes, while "123", "12345" and
                        // "12a4" fail, and the dialog shows the error text instead of confirming.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // The progress dialog appears only once a valid PIN is entered, just
                        // before the SMS is sent.
                        pDialog.show();
                        executeRechargeRequest(totalAmt, quantity, operationCode, text);
                    }
                })
                .show();

    }
    /**
     * All three checks run rather than stopping at the first, so one call can show several toasts.
     * A value fails when it is empty or equals its placeholder label ignoring case, for example
     * "select vendor".
     */
    public boolean validate(String vendor, String amount, String quantity) {
        boolean valid = true;

        if (vendor.equalsIgnoreCase("Select Vendor") || vendor.isEmpty()) {
            valid = false;
            Toast.makeText(this, "Select a vendor", Toast.LENGTH_SHORT).show();
        }
        if (amount.equalsIgnoreCase("Select Amount") || amount.isEmpty()) {
            valid = false;
            Toast.makeText(this, "Select an amount", Toast.LENGTH_SHORT).show();
        }
        if (quantity.equalsIgnoreCase("Select Quantity") || quantity.isEmpty()) {
            valid = false;
            Toast.makeText(this, "Select a quantity", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    private void executeRechargeRequest( String amount, String quantity, String operationCode, String mPin) {
        // The PIN, the operation code and the total amount go into the SMS. The status of the
        // returned SmsResult decides which dialog is shown.
        final SmsResult smsResult = SendSmsUtils.sendSMS(mPin, operationCode, amount, null);

            // Status 0 shows a success dialog and status 1 an error dialog, each with the message
            // from the result. Any other status shows neither, but onQueryCompleted still runs.
            if (smsResult.getSmsStatus() == 0) {
                new SweetAlertDialog(SmsRechargeActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(smsResult.getSmsMessage())
                        .show();
                pDialog.dismissWithAnimation();

            }
            if (smsResult.getSmsStatus() == 1) {
                new SweetAlertDialog(SmsRechargeActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(smsResult.getSmsMessage())
                        .show();
                pDialog.dismissWithAnimation();
            }


        onQueryCompleted();

    }

    /**
     * This is the last step of each PIN-confirmed request: it hides the progress dialog and
     * re-enables submit.
     */
    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnRechargeSubmit.setEnabled(true);
    }


    @Override
    protected int getLayoutResource() {
        // activity_recharge has to contain the submit button and the three spinner ids, since
        // SmsRechargeActivity_ViewBinding requires each of them.
        return R.layout.activity_recharge;
    }


    private void checkStringPattern(String data) {
        // Each non-greedy group captures the text between one opening tag and the next closing
        // marker, so repeated tags give one entry each in document order. For example,
        // "<PinNo>11</PinNo><PinNo>22</PinNo>" appends "11" and then "22" to pinList.
        Matcher m = Pattern.compile(Pattern.quote("<SerialNo>") + "(.*?)" + Pattern.quote("</SerialNo")).matcher(data);
        while (m.find()) {
            String match = m.group(1);
            System.out.println("THE REGEX OUTPUT OF SERIAL NO IS ========" + match);

            // Entries are appended, so they build up until the fragment clears the lists. Index i
            // has to mean the same card in all three lists, which relies on the tags appearing in
            // matching order.
            serialNoList.add(match);
        }
        Matcher pin = Pattern.compile(Pattern.quote("<PinNo>") + "(.*?)" + Pattern.quote("</PinNo>")).matcher(data);
        while (pin.find()) {
            String match1 = pin.group(1);
            pinList.add(match1);
        }
        Matcher expiry = Pattern.compile(Pattern.quote("<ExpiryDate>") + "(.*?)" + Pattern.quote("</ExpiryDate")).matcher(data);
        while (expiry.find()) {
            String match2 = expiry.group(1);
            System.out.println("THE REGEX OUTPUT EXPIRY IS ========" + match2);
            expiryList.add(match2);
        }

        // The dialog reads the static lists when its view is created, which happens after this
        // method has finished filling them.
        FragmentManager fm = getSupportFragmentManager();

        MyDialogFragment myDialogFragment = new MyDialogFragment();

        myDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dark_Dialog);

        // "tag" is the name under which the fragment manager registers this dialog.
        myDialogFragment.show(fm, "tag"); //SHOWS THE DIALOG


    }

    /**
     * The class is static so the framework can recreate it without an outer instance. It takes no
     * arguments and reads the outer class's static lists instead.
     */
    public static class MyDialogFragment extends DialogFragment {
        private RechargeDialogAdapter adapter;
        private RecyclerView mRecyclerView;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the fragment into the container.
            View v = inflater.inflate(R.layout.fragment_dialog, container, false);
            mRecyclerView = v.findViewById(R.id.rv_recharge_cards);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each list is copied before the statics are cleared below, so the adapter keeps its
            // rows after the shared lists are emptied. The argument order must stay PIN, expiry,
            // serial to match the adapter constructor.
            adapter = new RechargeDialogAdapter(getActivity(), new ArrayList<>(pinList),
                    new ArrayList<>(expiryList), new ArrayList<>(serialNoList));

            mRecyclerView.setAdapter(adapter);
            // set the fragment dialog title
            getDialog().setTitle("Recharge Pins");
            // and make it modal
            getDialog().setCanceledOnTouchOutside(false);
            // Clearing here means the next parse starts from empty lists. A later onCreateView for
            // this dialog would find them empty.
            pinList.clear();
            expiryList.clear();
            serialNoList.clear();

            return v;
        }


    }

}
