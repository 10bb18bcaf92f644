/*
 * Supplies one shared Retrofit instance and one shared WebService to the app's screens through the
 * Deps interface. A caller gets a Builder from builder(), passes a NetworkModule, then calls
 * build(), which checks the module and runs initialize to create two caching providers. The
 * Retrofit provider comes from the module, and the WebService provider is built from the module
 * plus that same Retrofit provider, so both draw on one cached Retrofit. Each inject overload
 * forwards to a private helper that sets the WebService and then the Retrofit on the given object
 * through that class's MembersInjector, except the BaseFragment and SmsCdmaActivity overloads,
 * which do nothing.
 */
package com.fenriria.NMC.dagger;

import com.fenriria.NMC.api.NetworkModule;
import com.fenriria.NMC.api.NetworkModule_ProvideCallFactory;
import com.fenriria.NMC.api.NetworkModule_ProvidesNetworkServiceFactory;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseFragment;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.internetChannel.DrawerActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.dashboard.history.HistoryFragment;
import com.fenriria.NMC.internetChannel.dashboard.history.HistoryFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.SimTvActivity.SimTvActivity;
import com.fenriria.NMC.internetChannel.epayments.SimTvActivity.SimTvActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.adsl.AdslActivity;
import com.fenriria.NMC.internetChannel.epayments.adsl.AdslActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.cdma.CdmaActivity;
import com.fenriria.NMC.internetChannel.epayments.cdma.CdmaActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.dishHome.DishHomeActivity;
import com.fenriria.NMC.internetChannel.epayments.dishHome.DishHomeActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.KaakarVittaKhanePaaniActivity;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.KaakarVittaKhanePaaniActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.merotv.MeroTvActivity;
import com.fenriria.NMC.internetChannel.epayments.merotv.MeroTvActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.ncellTopUp.NcellTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.ncellTopUp.NcellTopUpActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaBillPaymetActivity;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaBillPaymetActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp.NtcPrePaidTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp.NtcPrePaidTopUpActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.LandlineActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.LandlineActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.NtcPostpaidActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.NtcPostpaidActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.recharge.RechargeActivity;
import com.fenriria.NMC.internetChannel.epayments.recharge.RechargeActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.subisu.SubisuActivity;
import com.fenriria.NMC.internetChannel.epayments.subisu.SubisuActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.UbsWaterBillPaymentActivity;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.UbsWaterBillPaymentActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.utl.UtlActivity;
import com.fenriria.NMC.internetChannel.epayments.utl.UtlActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetActivity;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WorldlinkActivity;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WorldlinkActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.loadKhalti.LoadKhaltiFragment;
import com.fenriria.NMC.internetChannel.loadKhalti.LoadKhaltiFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoFragment;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.pesBalanceInquiry.PesBalanceInquiryFragment;
import com.fenriria.NMC.internetChannel.pesBalanceInquiry.PesBalanceInquiryFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.pesBlockCheque.BlockChequeFragment;
import com.fenriria.NMC.internetChannel.pesBlockCheque.BlockChequeFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.pesFundTransfer.FundTransferFragment;
import com.fenriria.NMC.internetChannel.pesFundTransfer.FundTransferFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.pesMiniStatement.MiniStatementFragment;
import com.fenriria.NMC.internetChannel.pesMiniStatement.MiniStatementFragment_MembersInjector;
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinActivity;
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.settings.changePassword.ChangePasswordActivity;
import com.fenriria.NMC.internetChannel.settings.changePassword.ChangePasswordActivity_MembersInjector;
import com.fenriria.NMC.internetChannel.transactionLimit.TransactionLimitFragment;
import com.fenriria.NMC.internetChannel.transactionLimit.TransactionLimitFragment_MembersInjector;
import com.fenriria.NMC.login.LoginActivity;
import com.fenriria.NMC.login.LoginActivity_MembersInjector;
import com.fenriria.NMC.smsChannel.epayments.cdma.SmsCdmaActivity;
import com.fenriria.NMC.smsChannel.settings.SmsChangeMPinActivity;
import com.fenriria.NMC.smsChannel.settings.SmsChangeMPinActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The two providers are its only state. They are set once during construction and read by every
 * injecting helper, so every object injected through one instance receives the same pair of
 * objects, while a second instance from another build() call holds its own separate caches.
 */
public final class DaggerDeps implements Deps {
  /**
   * Caches the module's Retrofit after the first get(). It must be assigned before
   * providesNetworkServiceProvider is created, because that step reads this field.
   */
  private Provider<Retrofit> provideCallProvider;

  /**
   * Caches the WebService on its first get(). Its factory holds provideCallProvider, so any
   * Retrofit it uses is the same cached instance the helpers hand out.
   */
  private Provider<WebService> providesNetworkServiceProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * module is set; all setup is delegated to initialize.
   */
  private DaggerDeps(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder on each call; networkModule(...) must be called on it before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each factory in DoubleCheck.provider, which memoizes the first value, so repeated get()
   * calls from the helpers return one instance per DaggerDeps rather than a new one per injection.
   */
  private void initialize(final Builder builder) {
    // Created first because the next statement passes this field into the WebService factory;
    // swapping the two statements would hand that factory null.
    this.provideCallProvider =
        DoubleCheck.<Retrofit>provider(
            NetworkModule_ProvideCallFactory.create(builder.networkModule));
    // The WebService factory receives the cached Retrofit provider rather than a fresh factory, so
    // any Retrofit it reads while building the service is the same object later returned by
    // provideCallProvider.get().
    this.providesNetworkServiceProvider =
        DoubleCheck.<WebService>provider(
            NetworkModule_ProvidesNetworkServiceFactory.create(
                builder.networkModule, provideCallProvider));
  }

  /**
   * Each public overload only forwards to its private helper and discards the returned value; the
   * helper sets fields on the passed object itself, so the caller sees them set once this returns.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(DrawerActivity drawerActivity) {
    injectDrawerActivity(drawerActivity);
  }

  @Override
  public void inject(NcellTopUpActivity ncellTopUpActivity) {
    injectNcellTopUpActivity(ncellTopUpActivity);
  }

  @Override
  public void inject(NtcPrePaidTopUpActivity ntcPrePaidTopUpActivity) {
    injectNtcPrePaidTopUpActivity(ntcPrePaidTopUpActivity);
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    injectRechargeActivity(rechargeActivity);
  }

  @Override
  public void inject(NeaBillPaymetActivity neaBillPaymetActivity) {
    injectNeaBillPaymetActivity(neaBillPaymetActivity);
  }

  @Override
  public void inject(LandlineActivity landlineActivity) {
    injectLandlineActivity(landlineActivity);
  }

  @Override
  public void inject(NtcPostpaidActivity ntcPostpaidActivity) {
    injectNtcPostpaidActivity(ntcPostpaidActivity);
  }

  @Override
  public void inject(AdslActivity adslActivity) {
    injectAdslActivity(adslActivity);
  }

  @Override
  public void inject(SubisuActivity subisuActivity) {
    injectSubisuActivity(subisuActivity);
  }

  @Override
  public void inject(SimTvActivity simTvActivity) {
    injectSimTvActivity(simTvActivity);
  }

  @Override
  public void inject(WorldlinkActivity worldlinkActivity) {
    injectWorldlinkActivity(worldlinkActivity);
  }

  @Override
  public void inject(DishHomeActivity dishHomeActivity) {
    injectDishHomeActivity(dishHomeActivity);
  }

  @Override
  public void inject(UtlActivity utlActivity) {
    injectUtlActivity(utlActivity);
  }

  /**
   * Overloads are chosen by the declared type at the call site, so an object passed through a
   * BaseFragment reference lands here and gets no fields set, even when its runtime class has its
   * own overload above or below.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    // Nothing is injected here.
  }

  @Override
  public void inject(AccountInfoFragment accountInfoFragment) {
    injectAccountInfoFragment(accountInfoFragment);
  }

  @Override
  public void inject(PesBalanceInquiryFragment pesBalanceInquiryFragment) {
    injectPesBalanceInquiryFragment(pesBalanceInquiryFragment);
  }

  @Override
  public void inject(MiniStatementFragment mIniStatementFragment) {
    injectMiniStatementFragment(mIniStatementFragment);
  }

  @Override
  public void inject(FundTransferFragment fundTransferFragment) {
    injectFundTransferFragment(fundTransferFragment);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(ChangeMPinActivity changeMPinActivity) {
    injectChangeMPinActivity(changeMPinActivity);
  }

  @Override
  public void inject(BlockChequeFragment blockChequeFragment) {
    injectBlockChequeFragment(blockChequeFragment);
  }

  @Override
  public void inject(LoadKhaltiFragment loadKhaltiFragment) {
    injectLoadKhaltiFragment(loadKhaltiFragment);
  }

  @Override
  public void inject(CdmaActivity cdmaActivity) {
    injectCdmaActivity(cdmaActivity);
  }

  @Override
  public void inject(HistoryFragment historyFragment) {
    injectHistoryFragment(historyFragment);
  }

  @Override
  public void inject(TransactionLimitFragment transactionLimitFragment) {
    injectTransactionLimitFragment(transactionLimitFragment);
  }

  @Override
  public void inject(SmsChangeMPinActivity smsChangeMPinActivity) {
    injectSmsChangeMPinActivity(smsChangeMPinActivity);
  }

  /**
   * No provider is read here, so this call neither sets fields on the activity nor causes either
   * cached object to be created.
   */
  @Override
  public void inject(SmsCdmaActivity smsCdmaActivity) {
    // Nothing is injected here.
  }

  @Override
  public void inject(KaakarVittaKhanePaaniActivity kaakarVittaKhanePaaniActivity) {
    injectKaakarVittaKhanePaaniActivity(kaakarVittaKhanePaaniActivity);
  }

  @Override
  public void inject(VianetActivity vianetActivity) {
    injectVianetActivity(vianetActivity);
  }

  @Override
  public void inject(MeroTvActivity meroTvActivity) {
    injectMeroTvActivity(meroTvActivity);
  }

  @Override
  public void inject(UbsWaterBillPaymentActivity ubsWaterBillPaymentActivity) {
    injectUbsWaterBillPaymentActivity(ubsWaterBillPaymentActivity);
  }

  /**
   * Pattern shared by every helper below: read the WebService first, then the Retrofit, and pass
   * each to the class's MembersInjector, which sets it on instance. On the first injection after
   * build(), if the WebService factory reads Retrofit while building, that Retrofit is cached, and
   * the following provideCallProvider.get() returns it instead of building a second one.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    LoginActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    // Returned so the call could be chained; the inject overloads ignore the value.
    return instance;
  }

  private DrawerActivity injectDrawerActivity(DrawerActivity instance) {
    DrawerActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    DrawerActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private NcellTopUpActivity injectNcellTopUpActivity(NcellTopUpActivity instance) {
    NcellTopUpActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    NcellTopUpActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  /**
   * Same two setters as the other screens; the order of the two get() calls does not change the
   * result, because both providers cache and share one Retrofit.
   */
  private NtcPrePaidTopUpActivity injectNtcPrePaidTopUpActivity(
      NtcPrePaidTopUpActivity instance) {
    NtcPrePaidTopUpActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    NtcPrePaidTopUpActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    RechargeActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    RechargeActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private NeaBillPaymetActivity injectNeaBillPaymetActivity(NeaBillPaymetActivity instance) {
    NeaBillPaymetActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    NeaBillPaymetActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private LandlineActivity injectLandlineActivity(LandlineActivity instance) {
    LandlineActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    LandlineActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private NtcPostpaidActivity injectNtcPostpaidActivity(NtcPostpaidActivity instance) {
    NtcPostpaidActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    NtcPostpaidActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private AdslActivity injectAdslActivity(AdslActivity instance) {
    AdslActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    AdslActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private SubisuActivity injectSubisuActivity(SubisuActivity instance) {
    SubisuActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    SubisuActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private SimTvActivity injectSimTvActivity(SimTvActivity instance) {
    SimTvActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    SimTvActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private WorldlinkActivity injectWorldlinkActivity(WorldlinkActivity instance) {
    WorldlinkActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    WorldlinkActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private DishHomeActivity injectDishHomeActivity(DishHomeActivity instance) {
    DishHomeActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    DishHomeActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private UtlActivity injectUtlActivity(UtlActivity instance) {
    UtlActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    UtlActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  /**
   * Fragments use the same two setters as activities, and because the providers cache, a fragment
   * and any activity injected by this instance share one WebService and one Retrofit.
   */
  private AccountInfoFragment injectAccountInfoFragment(AccountInfoFragment instance) {
    AccountInfoFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    AccountInfoFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private PesBalanceInquiryFragment injectPesBalanceInquiryFragment(
      PesBalanceInquiryFragment instance) {
    PesBalanceInquiryFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    PesBalanceInquiryFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private MiniStatementFragment injectMiniStatementFragment(MiniStatementFragment instance) {
    MiniStatementFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    MiniStatementFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private FundTransferFragment injectFundTransferFragment(FundTransferFragment instance) {
    FundTransferFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    FundTransferFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    ChangePasswordActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    ChangePasswordActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private ChangeMPinActivity injectChangeMPinActivity(ChangeMPinActivity instance) {
    ChangeMPinActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    ChangeMPinActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private BlockChequeFragment injectBlockChequeFragment(BlockChequeFragment instance) {
    BlockChequeFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    BlockChequeFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private LoadKhaltiFragment injectLoadKhaltiFragment(LoadKhaltiFragment instance) {
    LoadKhaltiFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    LoadKhaltiFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private CdmaActivity injectCdmaActivity(CdmaActivity instance) {
    CdmaActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    CdmaActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    HistoryFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    HistoryFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private TransactionLimitFragment injectTransactionLimitFragment(
      TransactionLimitFragment instance) {
    TransactionLimitFragment_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    TransactionLimitFragment_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  /**
   * The SMS change-PIN screen receives the same network objects as the internet-channel screens;
   * unlike SmsCdmaActivity, it has a MembersInjector, which is used here.
   */
  private SmsChangeMPinActivity injectSmsChangeMPinActivity(SmsChangeMPinActivity instance) {
    SmsChangeMPinActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    SmsChangeMPinActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private KaakarVittaKhanePaaniActivity injectKaakarVittaKhanePaaniActivity(
      KaakarVittaKhanePaaniActivity instance) {
    KaakarVittaKhanePaaniActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    KaakarVittaKhanePaaniActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private VianetActivity injectVianetActivity(VianetActivity instance) {
    VianetActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    VianetActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private MeroTvActivity injectMeroTvActivity(MeroTvActivity instance) {
    MeroTvActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    MeroTvActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  private UbsWaterBillPaymentActivity injectUbsWaterBillPaymentActivity(
      UbsWaterBillPaymentActivity instance) {
    UbsWaterBillPaymentActivity_MembersInjector.injectWebService(instance, providesNetworkServiceProvider.get());
    UbsWaterBillPaymentActivity_MembersInjector.injectRetrofit(instance, provideCallProvider.get());
    return instance;
  }

  /**
   * Mutable and unsynchronized. Each build() call creates a new DaggerDeps with new caches, so
   * building twice from one builder gives two instances that do not share their cached objects.
   */
  public static final class Builder {
    /**
     * Stays null until networkModule(...) is called; build() rejects that state.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Fails fast with an IllegalStateException naming the module class when the module was never
     * set, instead of letting a null module reach the factories in initialize.
     */
    public Deps build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeps(this);
    }

    /**
     * Returns this so calls can chain, as in DaggerDeps.builder().networkModule(module).build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so an explicit
      // null fails here, and the field is null at build() only when this setter was never called.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
