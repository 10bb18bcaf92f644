/*
 * Shows a screen where the user types a cheque number and blocks that cheque on the linked account
 * through the web service. onCreateView binds the views, injects webService and retrofit, reads
 * the user name and linked account number from the default shared preferences, and builds one
 * progress dialog that every request reuses. A submit tap disables the button, then blockCheque
 * checks the input, connectivity and the user's confirmation, and executeBlockRequest asks for the
 * PIN and sends the request. Each refusal, cancellation or failed request re-enables the button
 * through onblockChequeFailed, and onDestroyView clears pending subscriptions.
 */
package com.fenriria.NMC.internetChannel.pesBlockCheque;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseFragment;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.login.model.LoginDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.ErrorUtils;
import com.fenriria.NMC.utils.SharedPreferenceUtil;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BlockChequeFragment extends BaseFragment {



    /**
     * Bound from the layout but hidden in onCreateView, so it never shows on this screen.
     */
    @BindView(R.id.tv_chequeBlock_header)
    TextView tvChequeBlockHeader;
    @BindView(R.id.input_chequeblock_cheque_number)
    EditText inputChequeblockChequeNumber;
    @BindView(R.id.btn_ft_submit)
    AppCompatButton btnBlockChequeSubmit;
    /**
     * Root of the inflated layout, returned from onCreateView and passed to ButterKnife.bind.
     */
    View view;
    /**
     * Kept so onDestroyView can null the bound views once the view hierarchy is gone.
     */
    Unbinder unbinder;



    /**
     * Null until the inject call in onCreateView runs, so no request may start before that.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    /**
     * Read once in onCreateView; a missing preference key gives an empty string, never null, so
     * the greeting and the request carry "" instead.
     */
    private String username,accountNo;
    /**
     * Holds the block request subscription so onDestroyView can unsubscribe it and stop its
     * callbacks from reaching released views.
     */
    private CompositeSubscription subscriptions;
    private final String TAG = getClass().getSimpleName();
    /**
     * Created once in onCreateView and reused: shown when the user confirms, dismissed by
     * showResult or by cancelling the PIN dialog.
     */
    private SweetAlertDialog pDialog = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root layout params in the layout file are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_block_cheque, null);
        // Binding must come before the header and button are touched below, or those fields are
        // still null.
        unbinder = ButterKnife.bind(this, view);



        ((DrawerActivity) getActivity()).getDeps().inject(this);


        SharedPreferenceUtil.init(getActivity());
        SharedPreferences preferences = SharedPreferenceUtil.getDefaultSharedPreference();

        // Keys "UserName" and "LinkedAccountNo" must match what is stored elsewhere; otherwise
        // both fall back to "".
        username= preferences.getString("UserName","");
        accountNo=preferences.getString("LinkedAccountNo","");
        subscriptions = new CompositeSubscription();
        tvChequeBlockHeader.setVisibility(View.GONE);
        // Not cancelable, so only code can close it: showResult on any response, or the PIN
        // dialog's cancel paths.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        btnBlockChequeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start a second flow while dialogs are
                // open; each non-success exit turns it back on.
                btnBlockChequeSubmit.setEnabled(false);
                blockCheque();
            }
        });

        return view;
    }

    /**
     * Gates run in order: a non-empty cheque number, then connectivity, then a confirmation
     * dialog. For example, an empty field sets the error, re-enables the button and opens no
     * dialog.
     */
    private void blockCheque() {

        if (!validate()) {
            onblockChequeFailed();
        } else {

            if (!ConnectionUtils.isConnected(getActivity())) {
                onNoInternet();
                onblockChequeFailed();
            } else {
                // Captured as final so both listeners use the number shown in the confirmation,
                // even if the field is edited afterwards.
                final String chequeNumber=inputChequeblockChequeNumber.getText().toString();
            new LovelyStandardDialog(getActivity()).setTopColorRes(R.color.primary_dark)
                    .setIcon(R.drawable.ic_payment).setTitle("Block Cheque")
                    .setMessage("Dear" + username+"Are you sure,you want to block your Cheque No: "+ chequeNumber)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The progress dialog opens before the PIN dialog and stays up behind
                            // it until a result or a PIN cancel closes it.
                            pDialog.show();
                            executeBlockRequest(chequeNumber);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining sends no request and only makes the button usable again.
                            onblockChequeFailed();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back press or an outside tap counts as declining.
                            onblockChequeFailed();
                        }
                    }).show();


            }
        }
    }

    /**
     * Asks the four-digit PIN, then blocks the cheque of the linked account; the progress dialog
     * shown by the caller stays up until the result replaces it.
     */
    private void executeBlockRequest(final String chequeNumber) {
        new LovelyTextInputDialog(getActivity(), R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The caller already showed the non-cancelable progress dialog, so each
                        // PIN exit that sends nothing must dismiss it here.
                        pDialog.dismiss();
                        onblockChequeFailed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pDialog.dismiss();
                        onblockChequeFailed();
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Exactly four digits pass: "1234" is accepted, while "123" or "12a4" fail
                        // the check and the error text is shown.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String mPin) {
                        // Runs the call on the io scheduler and delivers results on the main
                        // thread, where the dialogs and the button may be touched.
                        subscriptions.add(webService.blockCheque(accountNo, chequeNumber, mPin)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Response<LoginDTO>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Transport or conversion errors are wrapped in
                                        // NoConnectivityException, and its message is shown.
                                        showResult(SweetAlertDialog.ERROR_TYPE, "Error", new NoConnectivityException(e).getMessage());
                                        onblockChequeFailed();
                                    }

                                    @Override
                                    public void onNext(Response<LoginDTO> response) {
                                        // Only status 200 counts as success; the body is not read,
                                        // and the message is built from the local cheque number.
                                        if (response.code() == 200) {
                                            showResult(SweetAlertDialog.SUCCESS_TYPE, "Success", "Cheque No: " + chequeNumber + " has been blocked");
                                        } else {
                                            // For any other status, ErrorUtils builds the message
                                            // from the error body using the retrofit instance.
                                            showResult(SweetAlertDialog.ERROR_TYPE, "Error", ErrorUtils.parseError(retrofit, response).getMessage());
                                            onblockChequeFailed();
                                        }
                                    }
                                }));
                    }
                })
                .show();
    }

    /**
     * Dismisses the shared progress dialog before showing a result dialog of the given type; both
     * the success and error paths pass through here.
     */
    private void showResult(int type, String title, String message) {
        pDialog.dismiss();
        new SweetAlertDialog(getActivity(), type).setTitleText(title).setContentText(message).show();
    }

    /**
     * Only re-enables the submit button; error messages are shown by the callers.
     */
    private void onblockChequeFailed() {

        btnBlockChequeSubmit.setEnabled(true);
    }

    /**
     * Only emptiness is checked, so " " passes. A valid entry clears any error left by an earlier
     * failed attempt.
     */
    private boolean validate() {
        if (inputChequeblockChequeNumber.getText().toString().isEmpty()) {
            inputChequeblockChequeNumber.setError("enter a valid Cheque Number");
            return false;
        }
        inputChequeblockChequeNumber.setError(null);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribing here stops a late response from calling showResult or touching the button
        // after unbind has nulled it.
        subscriptions.clear();
    }


}
