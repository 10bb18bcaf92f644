/*
 * Lets the user buy prepaid recharge cards. The vendor spinner chooses both the amount list and
 * the operation code, and the submit button starts a chain of steps, each launched from the
 * previous step's callback. sendRechargeRequest checks the selections and connectivity and asks
 * for confirmation. getPin then collects a four-digit transaction pin, and executeRechargeRequest
 * sends amount, quantity, operation code and pin through KhaltiRechargeModel. On success,
 * showPinAndSerial parses the returned cards into three parallel lists and opens MyDialogFragment,
 * which shows them through RechargeDialogAdapter. The progress dialog pDialog is built on each
 * click, shown once the pin is confirmed, and dismissed by either result callback.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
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
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.KhaltiRechargeModel;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.RechargeDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.RechargePins;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class RechargeActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Backs the amount spinner in the default vendor case, so an unknown position leaves no amount
     * to pick.
     */
    private static final String[] EMPTYARRAY = new String[0];
    private ArrayAdapter<String> amountAdapter;

    /**
     * Filled from string-array resources. AMOUNTS is replaced on every vendor selection, so it
     * always matches the vendor chosen last.
     */
    String[] VENDORS, AMOUNTS, QUANTITY;

    /**
     * The results of the last purchase; they are replaced on every successful purchase and handed
     * to MyDialogFragment as its arguments.
     */
    public static ArrayList<String> pinList;
    public static ArrayList<String> serialNoList;
    public static ArrayList<String> expiryList;

    /**
     * Written by the vendor listener and null in its default case. It is read only when the
     * confirm button is pressed, so the request carries the code of the vendor selected at that
     * moment.
     */
    private String operationCode;

    // subscriptions
    private CompositeSubscription subscriptions;
    private KhaltiRechargeModel transactionModel;
    private Realm realm;

    /**
     * Stays null until the first submit click. It must be built before getPin's confirm handler
     * calls show() on it.
     */
    private SweetAlertDialog pDialog = null;

    //butterknife binding
    @BindView(R.id.sp_recharge_vendor_list)
    MaterialSpinner spRechargeVendorList;

    /**
     * Disabled while no vendor is selected and enabled again by every vendor selection.
     */
    @BindView(R.id.sp_recharge_amount_list)
    MaterialSpinner spRechargeAmountList;

    //just put quantity 1
    @BindView(R.id.sp_recharge_quantity)
    MaterialSpinner spRechargeQuantity;

    @BindView(R.id.btn_recharge_submit)
    Button btnRechargeSubmit;

    //Retrofit Service
    @Inject
    Retrofit retrofit;

    /**
     * Both injected fields stay null until getDeps().inject(this) runs in onCreate.
     */
    @Inject
    WebService webService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first so the spinner and button fields are set before the adapters and
        // listeners below touch them.
        ButterKnife.bind(this);

        // Fills webService and retrofit. The model on the next lines needs both, so it must be
        // built after this call.
        getDeps().inject(this);

        // Realm requires init before getDefaultInstance. The instance opened here is closed in
        // onDestroy.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        transactionModel = new KhaltiRechargeModel(webService, retrofit);

        subscriptions = new CompositeSubscription();

        //Load Recharge VENDOR LIST
        VENDORS = getResources().getStringArray(R.array.recharge_vendor_list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, VENDORS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRechargeVendorList.setAdapter(adapter);


        //set quantity to 1 only
        QUANTITY = getResources().getStringArray(R.array.quantity);
        final ArrayAdapter<String> adapterQ = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, QUANTITY);
        adapterQ.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRechargeQuantity.setAdapter(adapterQ);
        // The quantity spinner is hidden, and sendRechargeRequest uses a fixed quantity of "1"
        // rather than reading it.
        spRechargeQuantity.setVisibility(View.GONE);


        // VENDOR SELECTED ITEM CHANGES
        spRechargeVendorList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spRechargeAmountList.setEnabled(true);

                // The position indexes R.array.recharge_vendor_list, so these cases must follow
                // that array's order. Each case installs the matching amount array and operation
                // code. For example, position 2 loads smart_recharge and sets RechargePins.STPL.
                // Any position past 7 falls to the default case.
                switch (position) {
                    case 0:
                        //NTC SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.ntc_recharge);
                        amountAdapter = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(amountAdapter);
                        operationCode = RechargePins.NT_RECHARGE;
                        break;
                    case 1:
                        //UTL SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.utl_recharge);
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter1);
                        operationCode = RechargePins.UTL;
                        break;
                    case 2:
                        //SMART SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.smart_recharge);
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter2);
                        operationCode = RechargePins.STPL;
                        break;
                    case 3:
                        //DISH HOME SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.dish_home_recharge);
                        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter3);
                        operationCode = RechargePins.DISH_HOME;
                        break;
                    case 4:
                        //BROAD LINK SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.broadLink_recharge);
                        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter4);
                        operationCode = RechargePins.BROADLINK;
                        break;
                    case 5:
                        //BROAD TEL SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.broadtel_recharge);
                        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter5);
                        operationCode = RechargePins.BROADTEL_VOIP;
                        break;
                    case 6:
                        //NET TV SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.net_tv_recharge);
                        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter6);
                        operationCode = RechargePins.NET_TV_RECHARGE_PIN;
                        break;
                    case 7:
                        //MERO TV SELECTED
                        AMOUNTS = getResources().getStringArray(R.array.mero_tv_recharge);
                        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, AMOUNTS);
                        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapter7);
                        operationCode = RechargePins.MERO_TV_RECHARGE_PIN;
                        break;
                    default:
                        // Unknown positions get an empty amount list and a null operation code.
                        ArrayAdapter<String> adapterD = new ArrayAdapter<String>(RechargeActivity.this, android.R.layout.simple_spinner_item, EMPTYARRAY);
                        adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spRechargeAmountList.setAdapter(adapterD);
                        operationCode = null;
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Blocks amount selection until a vendor is chosen again.
                spRechargeAmountList.setEnabled(false);
            }
        });

        //EXECUTE SUBMIT BUTTON
        btnRechargeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //PREPARE NON-CANCELABLE PROGRESS DIALOG
                pDialog = new SweetAlertDialog(RechargeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);

                //EXECUTE RECHARGE REQUEST
                sendRechargeRequest();
            }
        });

    }

    private void sendRechargeRequest() {

        // The displayed text of each selection is what validate compares against its placeholder
        // labels.
        final String vendor = spRechargeVendorList.getSelectedItem().toString();
        String amount = spRechargeAmountList.getSelectedItem().toString();
        // Fixed because the quantity spinner is hidden. This makes validate's quantity check
        // always pass from here.
        final String quantity = "1";

        if (validate(vendor, amount, quantity)) {

            //Internet connection Verification
            if (!ConnectionUtils.isConnected(RechargeActivity.this)) {
                // Returns without a dialog or request, so nothing else runs for this click.
                onNoInternet();
            } else {
                //total amount
                final String totalAmt = String.valueOf(Integer.parseInt(amount) * Integer.parseInt(quantity));
                SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Get " + quantity + " " + vendor + " Recharge"+"cards of Rs." + amount)
                        .setCancelText("Cancel!")
                        .setConfirmText("Yes!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                // Each way out of the flow that sends no request re-enables the
                                // submit button, as the result callbacks do after a request.
                                btnRechargeSubmit.setEnabled(true);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Passes the total, not the unit amount, so
                                // executeRechargeRequest's amount parameter holds amount times
                                // quantity.
                                getPin(totalAmt, quantity, operationCode);
                            }
                        });
                // Covers dismissal by back press, which skips the Cancel button's listener.
                confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnRechargeSubmit.setEnabled(true);
                    }
                });
                confirmDialog.show();
            }

        }

    }


    private void getPin(final String totalAmt, final String quantity, final String operationCode) {
        LovelyTextInputDialog pinDialog = new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                .setMessage("Please Enter your Transaction Pin");
        pinDialog.setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
            @Override
            public boolean check(String text) {
                // Accepts exactly four digits. "0427" passes, while "427" and "04a7" are rejected
                // and the error text is shown.
                return text.matches("\\d+") && text.length() == 4;
            }
        })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String mPin) {

                        // Shown just before the request starts, and dismissed by whichever of the
                        // two callbacks fires.
                        pDialog.show();
                        executeRechargeRequest(totalAmt, quantity, operationCode, mPin);
                    }
                })
                .show();
    }


    /**
     * Runs all three checks without stopping at the first failure, so a single call can show up to
     * three toasts. It returns false if any selection is empty or still shows its placeholder
     * label; the labels are compared ignoring case.
     */
    public boolean validate(String vendor, final String amount, final String quantity) {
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

    private void executeRechargeRequest(final String amount, final String quantity, String operationCode, String mPin) {
        // Adding the subscription to the composite lets onDestroy's clear() unsubscribe it, so no
        // callback runs against a destroyed activity.
        subscriptions.add(transactionModel.callKhaltiRecharge(new KhaltiRechargeModel.TopUpCallBack() {
            @Override
            public void onTransactionSuccess(RechargeDTO rechargeDTO) {
                pDialog.dismiss();

                // Runs before the button is re-enabled, so the result dialog is already opening
                // when the user can submit again.
                showPinAndSerial(rechargeDTO);
                btnRechargeSubmit.setEnabled(true);
            }

            @Override
            public void onTransactionError(Throwable throwable) {
                pDialog.dismiss();
                // Shows the throwable's own message as the error text.
                new SweetAlertDialog(RechargeActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
                btnRechargeSubmit.setEnabled(true);
            }

        }, amount, quantity, operationCode, mPin));
    }

    @Override
    protected int getLayoutResource() {
        // Supplies the layout id that BaseActivity asks for through this override.
        return R.layout.activity_recharge;
    }


    //to show Pin and serial number in dialog
    private void showPinAndSerial(RechargeDTO rechargeDTO) {
        // The response data is turned into text and parsed again as a JSON object. It must hold an
        // "Epin" array whose objects carry "PinNo", "ExpiryDate" and "SerialNo".
        String json = rechargeDTO.getData().toString();

        // Fresh lists on every call replace the static fields, so earlier results never mix into
        // the new dialog.
        pinList = new ArrayList<String>();
        serialNoList = new ArrayList<String>();
        expiryList = new ArrayList<String>();

        JSONObject obj;
        try {
            obj = new JSONObject(json);
            JSONArray epins = obj.getJSONArray("Epin");
            // Each card adds one entry to all three lists, so index i names the same card in each.
            // For example, two Epin objects give three lists of size 2 and two rows in the dialog.
            for (int i = 0; i < epins.length(); i++) {
                JSONObject epin = epins.getJSONObject(i);
                String pinNo = epin.getString("PinNo");
                String expiryDate = epin.getString("ExpiryDate");
                String serialNo = epin.getString("SerialNo");
                pinList.add(pinNo);
                serialNoList.add(serialNo);
                expiryList.add(expiryDate);
                Log.d("SERIAL NO IS", serialNo);
                Log.d("EXPIRY NO IS", expiryDate);
            }
        } catch (Throwable e) {
            Log.e("My App", "Could not parse malformed JSON");
        }

        //call Dialog
        FragmentManager fm = getSupportFragmentManager();
        MyDialogFragment myDialogFragment = new MyDialogFragment();
        Bundle lists = new Bundle();
        // These keys must match the ones MyDialogFragment reads in onCreateView.
        lists.putStringArrayList("PinNo", pinList);
        lists.putStringArrayList("ExpiryDate", expiryList);
        lists.putStringArrayList("SerialNo", serialNoList);
        myDialogFragment.setArguments(lists);
        // Applied before show(), so the dialog is created with this theme.
        myDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dark_Dialog);
        myDialogFragment.show(fm, "tag");
    }

    /**
     * Reads the lists that showPinAndSerial gives as its arguments when its view is created; the
     * arguments outlive the process, so a restored dialog still shows the pins.
     */
    public static class MyDialogFragment extends DialogFragment {


        /**
         * Created in onCreateView each time the view is inflated.
         */
        private RecyclerView mRecyclerView;
        private RechargeDialogAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_dialog, container, false);

            mRecyclerView = v.findViewById(R.id.rv_recharge_cards);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The lists are passed in the adapter constructor's order of pin, expiry, serial, not
            // the order they were put into the bundle.
            adapter = new RechargeDialogAdapter(getActivity(), getArguments().getStringArrayList("PinNo"),
                    getArguments().getStringArrayList("ExpiryDate"), getArguments().getStringArrayList("SerialNo"));
            mRecyclerView.setAdapter(adapter);

            getDialog().setTitle("Recharge Pins");
            // Tapping outside does not close the list, so the pins stay visible until the dialog
            // is dismissed another way.
            getDialog().setCanceledOnTouchOutside(false);

            return v;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending request before the Realm instance opened in onCreate is closed.
        subscriptions.clear();
        realm.close();
    }
}
