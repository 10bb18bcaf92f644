/*
 * Declares the dependency-injection component: one component instance supplies the bindings of
 * NetworkModule and, through its overloaded inject methods, fills the @Inject fields of each
 * listed activity or fragment. Callers build an instance with DaggerDeps.builder(), hand it a
 * NetworkModule, and call inject(this) before touching any injected field; the DrawerActivity
 * overload, for example, sets that activity's webService and retrofit fields.
 */
package com.fenriria.NMC.dagger;

import com.fenriria.NMC.api.NetworkModule;
import com.fenriria.NMC.internetChannel.BaseFragment;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.internetChannel.dashboard.history.HistoryFragment;
import com.fenriria.NMC.internetChannel.epayments.SimTvActivity.SimTvActivity;
import com.fenriria.NMC.internetChannel.epayments.adsl.AdslActivity;
import com.fenriria.NMC.internetChannel.epayments.cdma.CdmaActivity;
import com.fenriria.NMC.internetChannel.epayments.dishHome.DishHomeActivity;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.KaakarVittaKhanePaaniActivity;
import com.fenriria.NMC.internetChannel.epayments.merotv.MeroTvActivity;
import com.fenriria.NMC.internetChannel.epayments.ncellTopUp.NcellTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaBillPaymetActivity;
import com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp.NtcPrePaidTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.LandlineActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.NtcPostpaidActivity;
import com.fenriria.NMC.internetChannel.epayments.recharge.RechargeActivity;
import com.fenriria.NMC.internetChannel.epayments.subisu.SubisuActivity;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.UbsWaterBillPaymentActivity;
import com.fenriria.NMC.internetChannel.epayments.utl.UtlActivity;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetActivity;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WorldlinkActivity;
import com.fenriria.NMC.internetChannel.loadKhalti.LoadKhaltiFragment;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoFragment;
import com.fenriria.NMC.internetChannel.pesBalanceInquiry.PesBalanceInquiryFragment;
import com.fenriria.NMC.internetChannel.pesBlockCheque.BlockChequeFragment;
import com.fenriria.NMC.internetChannel.pesFundTransfer.FundTransferFragment;
import com.fenriria.NMC.internetChannel.pesMiniStatement.MiniStatementFragment;
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinActivity;
import com.fenriria.NMC.internetChannel.settings.changePassword.ChangePasswordActivity;
import com.fenriria.NMC.internetChannel.transactionLimit.TransactionLimitFragment;
import com.fenriria.NMC.login.LoginActivity;
import com.fenriria.NMC.smsChannel.epayments.cdma.SmsCdmaActivity;
import com.fenriria.NMC.smsChannel.settings.SmsChangeMPinActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = NetworkModule.class)
@Singleton
public interface Deps {
    void inject(BaseFragment baseFragment);
    void inject(DrawerActivity drawerActivity);
    void inject(HistoryFragment historyFragment);

    void inject(SimTvActivity simTvActivity);
    void inject(AdslActivity adslActivity);
    void inject(CdmaActivity cdmaActivity);
    void inject(DishHomeActivity dishHomeActivity);
    void inject(KaakarVittaKhanePaaniActivity kaakarVittaKhanePaaniActivity);
    void inject(MeroTvActivity meroTvActivity);
    void inject(NcellTopUpActivity ncellTopUpActivity);
    void inject(NeaBillPaymetActivity neaBillPaymetActivity);
    void inject(NtcPrePaidTopUpActivity ntcPrePaidTopUpActivity);
    void inject(LandlineActivity landlineActivity);
    void inject(NtcPostpaidActivity ntcPostpaidActivity);
    void inject(RechargeActivity rechargeActivity);
    void inject(SubisuActivity subisuActivity);
    void inject(UbsWaterBillPaymentActivity ubsWaterBillPaymentActivity);
    void inject(UtlActivity utlActivity);
    void inject(VianetActivity vianetActivity);
    void inject(WorldlinkActivity worldlinkActivity);

    void inject(LoadKhaltiFragment loadKhaltiFragment);
    void inject(AccountInfoFragment accountInfoFragment);
    void inject(PesBalanceInquiryFragment pesBalanceInquiryFragment);

    void inject(BlockChequeFragment blockChequeFragment);
    void inject(FundTransferFragment fundTransferFragment);
    void inject(MiniStatementFragment miniStatementFragment);
    void inject(ChangeMPinActivity changeMPinActivity);
    void inject(ChangePasswordActivity changePasswordActivity);
    void inject(TransactionLimitFragment transactionLimitFragment);


    /**
     * The login and SMS-channel screens are injected by the same component type as the
     * internet-channel screens.
     */
    void inject(LoginActivity loginActivity);
    void inject(SmsCdmaActivity smsCdmaActivity);
    void inject(SmsChangeMPinActivity smsChangeMPinActivity);
}
