/*
 * Runs a chain of dialogs. sendLoadRequest validates the input and disables the submit button. The
 * confirmation dialog leads to getPin, and the PIN dialog opens a progress dialog and calls
 * executeLoad. showResult then closes the progress dialog and re-enables the button. Each cancel
 * path and each result also turns the button back on, so it stays disabled only while a load is
 * pending. Dependencies come from the hosting DrawerActivity's component, and the Rx subscription
 * is kept in subscriptions so that destroying the view drops it.
 */
package com.fenriria.NMC.internetChannel.loadKhalti;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.utils.ErrorUtils;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads money from the linked account into a Khalti wallet: Khalti id and amount, confirmation,
 * four-digit PIN, then the request; the server's answer is shown.
 */
public class LoadKhaltiFragment extends Fragment {

    /**
     * Field injection needs package-visible fields. Both stay null until inject runs in
     * onCreateView.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    private EditText inputKhaltiId;
    private EditText inputKhaltiAmt;
    private Button btnKhaltiSubmit;
    /**
     * Created anew for each PIN confirmation and dismissed in showResult, which relies on it
     * having been shown before any result arrives.
     */
    private SweetAlertDialog pDialog;
    /**
     * Collects the network subscription. clear in onDestroyView unsubscribes it, so no callback
     * touches the views after they are gone, and the composite stays usable for a later view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_load_khalti, null);
        inputKhaltiId = view.findViewById(R.id.input_khalti_id);
        inputKhaltiAmt = view.findViewById(R.id.input_khalti_amt);
        btnKhaltiSubmit = view.findViewById(R.id.btn_khalti_submit);
        ((DrawerActivity) getActivity()).getDeps().inject(this);
        btnKhaltiSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLoadRequest();
            }
        });
        return view;
    }

    private void sendLoadRequest() {
        if (!validate()) {
            return;
        }
        // Disabled before the dialog opens, so a second tap cannot open another confirmation.
        btnKhaltiSubmit.setEnabled(false);
        // The values are captured now, so edits made while the dialogs are open do not change what
        // is confirmed and sent.
        final String identity = inputKhaltiId.getText().toString();
        final String amount = inputKhaltiAmt.getText().toString();
        SweetAlertDialog confirmDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Rs. " + amount + " shall be loaded to Khalti " + identity)
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnKhaltiSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The button stays disabled here. It is re-enabled later, either by the
                        // PIN dialog's cancel paths or by showResult.
                        sDialog.dismissWithAnimation();
                        getPin(identity, amount);
                    }
                });
        // Covers the back press or an outside touch, which close the dialog without running the
        // Cancel button's listener.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnKhaltiSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();
    }

    /**
     * Asks for the transaction PIN in a numeric password field. The confirm button fires only once
     * the filter accepts the text.
     */
    private void getPin(final String identity, final String amount) {
        new LovelyTextInputDialog(getActivity(), R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER)
                .setIcon(R.drawable.ic_payment)
                .setMessage("Please Enter your Transaction Pin")
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnKhaltiSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnKhaltiSubmit.setEnabled(true);
                    }
                })
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Exactly four digits: 1234 passes, 123 fails on length, and 12a4 fails
                        // the digit pattern.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Not cancelable, so the progress dialog stays until showResult dismisses
                        // it.
                        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                        pDialog.setTitleText("Loading");
                        pDialog.setCancelable(false);
                        pDialog.show();
                        executeLoad(identity, amount, text);
                    }
                })
                .show();
    }

    /**
     * Sends the identity, amount and PIN as received. The call runs on Schedulers.io, and the
     * result is delivered on the main thread so the dialogs and button can be updated.
     */
    private void executeLoad(String identity, String amount, String mPin) {
        subscriptions.add(webService.loadKhalti(identity, amount, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<ListLoadDTOs>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the call is wrapped in NoConnectivityException, and the
                        // text shown is whatever that exception derives from the throwable.
                        showResult(SweetAlertDialog.ERROR_TYPE, "Error", new NoConnectivityException(e).getMessage());
                    }

                    @Override
                    public void onNext(Response<List<ListLoadDTOs>> response) {
                        // Only status 200 counts as success. Any other code, including other 2xx
                        // codes, goes through ErrorUtils, which turns the error body into a
                        // message.
                        if (response.code() == 200) {
                            StringBuilder message = new StringBuilder();
                            // Each entry's message goes on its own line. For example, two entries
                            // Loaded and Fee charged give two lines, and trim drops the final
                            // newline.
                            for (ListLoadDTOs load : response.body()) {
                                message.append(load.getMessage()).append('\n');
                            }
                            showResult(SweetAlertDialog.SUCCESS_TYPE, "Success", message.toString().trim());
                        } else {
                            showResult(SweetAlertDialog.ERROR_TYPE, "Error", ErrorUtils.parseError(retrofit, response).getMessage());
                        }
                    }
                }));
    }

    /**
     * Single exit for both outcomes: closes the progress dialog, shows a dialog of the given type
     * and re-enables the button.
     */
    private void showResult(int type, String title, String message) {
        pDialog.dismissWithAnimation();
        new SweetAlertDialog(getActivity(), type).setTitleText(title).setContentText(message).show();
        btnKhaltiSubmit.setEnabled(true);
    }

    /**
     * Checks every field so all errors are shown at once; only emptiness is tested, as in FundTransferFragment.
     */
    private boolean validate() {
        boolean valid = true;
        // The text is not trimmed, so a field holding only spaces counts as filled.
        if (inputKhaltiId.getText().toString().isEmpty()) {
            inputKhaltiId.setError("enter a valid Khalti ID");
            valid = false;
        } else {
            inputKhaltiId.setError(null);
        }
        if (inputKhaltiAmt.getText().toString().isEmpty()) {
            inputKhaltiAmt.setError("enter a valid Amount");
            valid = false;
        } else {
            inputKhaltiAmt.setError(null);
        }
        return valid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still pending is unsubscribed here, so its result is never shown and its dialogs
        // are not touched.
        subscriptions.clear();
    }
}
