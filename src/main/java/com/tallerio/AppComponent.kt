/*
 * Serves as the app's dependency container for Hilt's runtime. Singletons are built lazily on
 * first use: the Room database, and a StoreHolder that pairs one MyPreference with the ApiClient
 * built on it; two repositories are built on that client. The viewModels map turns each view-model
 * class name into a provider that makes a new instance, often with fresh repositories.
 * viewModelFactory, the activity and fragment factories and ViewModelBuilder all draw on that one
 * map. The inner components for activities, fragments, views and the messaging service hand out
 * the same singletons, and many of their inject methods are empty.
 */
package com.tallerio

import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeViewModel
import com.obsatro.online.sdk.common.internal.QRCodeReaderConnectionStationFragmentInjector
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import com.tallerio.questions.QuestionsViewModel
import com.obsatro.online.sdk.common.internal.Repository
import com.obsatro.online.sdk.common.internal.ChargingSessionRepository
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.StoreHolder
import com.obsatro.online.sdk.common.internal.Dependency
import com.obsatro.online.sdk.common.internal.DependencyComponent
import com.obsatro.online.sdk.common.internal.NonNullProvider
import com.obsatro.online.sdk.common.internal.ViewModelFactory
import com.obsatro.online.sdk.common.internal.FirebaseRepository
import com.obsatro.online.sdk.common.internal.LandingPageComponent
import com.obsatro.online.sdk.common.internal.LandingPageRepository
import com.obsatro.online.sdk.common.internal.MyButtonInjector
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.HorizontalSelectAdapter
import com.obsatro.online.sdk.common.internal.PaymentMethodActivityInjector
import com.obsatro.online.sdk.common.internal.PlugChooserDialogFragmentInjector
import com.obsatro.online.sdk.common.internal.Refreshable4
import com.obsatro.online.sdk.common.internal.BillingComponent
import com.obsatro.online.sdk.common.internal.RedirectDialogFragment
import com.obsatro.online.sdk.common.internal.RedirectDialogInjector
import com.obsatro.online.sdk.common.internal.RightMenuFragment
import com.obsatro.online.sdk.common.internal.RightMenuInjector
import com.obsatro.online.sdk.common.internal.TransactionsWalletFragmentInjector
import com.obsatro.online.sdk.common.internal.SearchLocationFragment
import com.obsatro.online.sdk.common.internal.MyChargersFragment
import com.obsatro.online.sdk.common.internal.MyChargersFragmentInjector
import com.obsatro.online.sdk.common.internal.ContextAwareFragmentAltInjector
import com.obsatro.online.sdk.common.internal.SearchLocationInjector
import com.obsatro.online.sdk.common.internal.ContextAwareFragmentInjector
import com.obsatro.online.sdk.common.internal.SessionHelper
import com.obsatro.online.sdk.common.internal.TextViewListener
import com.obsatro.online.sdk.common.internal.ViewInjector
import com.obsatro.online.sdk.common.internal.SupportRepository
import com.obsatro.online.sdk.common.internal.WalletRepository
import com.obsatro.online.sdk.common.internal.EvRepository
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.myaccount.MyAccountViewModel
import com.tallerio.walkthrough.WalkthroughViewModel
import com.obsatro.online.sdk.common.internal.ProfileComponent
import com.obsatro.online.sdk.common.internal.MyApplication_GeneratedInjector
import com.tallerio.landingpage.SplashScreenViewModel
import com.tallerio.map.MapViewModel
import com.tallerio.evs.EvsViewModel
import com.obsatro.online.sdk.common.internal.EvsActivityInjector
import com.tallerio.mychargers.MyChargersViewModel
import com.tallerio.wallet.WalletViewModel
import com.tallerio.statistic.StatisticViewModel
import com.tallerio.support.SupportViewModel
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import com.obsatro.online.sdk.common.internal.ChargerChooserActivityInjector
import com.obsatro.online.sdk.common.internal.ComparatorFragment
import com.obsatro.online.sdk.common.internal.ComparatorFragmentInjector
import com.obsatro.online.sdk.common.internal.DayHourPikerInjector
import com.tallerio.components.DayHourPiker
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import com.obsatro.online.sdk.common.internal.FragmentInjector
import com.obsatro.online.sdk.common.internal.Resettable
import com.obsatro.online.sdk.common.internal.VerificationFragmentInjector
import com.tallerio.room.AppDatabase
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.contracts.chooser.ChooseContractViewModel
import com.obsatro.online.sdk.common.internal.ContractsActivityInjector
import com.obsatro.online.sdk.common.internal.ContractRepository
import dagger.hilt.android.ViewModelLifecycle
import android.view.View
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import com.obsatro.online.sdk.common.internal.RealSessionsStatusInjector
import com.obsatro.online.sdk.common.internal.MapActivityInjector
import com.obsatro.online.sdk.common.internal.WalkthroughInjector
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import java.util.Locale
import javax.inject.Provider
import android.app.Service
import com.obsatro.online.sdk.common.internal.ServiceInjector
import com.tallerio.firebase.MyFirebaseMessagingService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * The app's singleton component, written by hand where Hilt's compiler would generate it. It
 * holds the singletons (preferences, database, API client, repositories), provides the view
 * models, and builds the activity, fragment and view-model components that Hilt's runtime and the
 * app's generated bases ask for.
 */
class AppComponent(val application: Application) :
    GeneratedComponent, MyApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    HorizontalSelectAdapter.SelectionHost, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    DependencyComponent {

    /**
     * The horizontal selectors' rows take picks.
     */
    override val isAvailable: Boolean get() = true

    /**
     * Reads through storeHolder, so the first read of preferences also builds the StoreHolder and
     * its ApiClient; every later read returns the same MyPreference.
     */
    val preferences: MyPreference get() = storeHolder.myPreference

    /**
     * Built on the first read and shared after that, since Kotlin's lazy is synchronized by
     * default; every view model in viewModels gets this one AppDatabase.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(application, AppDatabase::class.java, "gocharge.db")
            .allowMainThreadQueries()
            .build()
    }

    /**
     * The API client and the preferences, held together (StoreHolder) for the repositories and the
     * view models.
     */
    val storeHolder: StoreHolder by lazy {
        // One MyPreference is made and passed both to the ApiClient and to the StoreHolder, so the
        // client and the rest of the app read the same preferences.
        MyPreference(application).let { StoreHolder(ApiClient(application, it), it) }
    }

    /**
     * Read from the StoreHolder's database property on each access rather than stored; the !!
     * throws NullPointerException if that property is null, and the first access builds
     * storeHolder.
     */
    val apiClient: ApiClient get() = storeHolder.database!!

    /**
     * Made once on first use; SplashScreenViewModel and LoginWebViewModel share this instance.
     */
    val landingPageRepository: LandingPageRepository by lazy {
        LandingPageRepository(apiClient, preferences)
    }

    /**
     * Shared in the same way by the splash, account, login and account-creation view models.
     */
    val firebaseRepository: FirebaseRepository by lazy { FirebaseRepository(apiClient) }

    /**
     * Read from the default Locale on every access, so each new view model gets the language in
     * effect when it is created, for example "en" under an English default locale.
     */
    val language: String get() = Locale.getDefault().language

    /**
     * Each view model by class name, as Hilt's view-model map keys them.
     */
    val viewModels: Map<String, Provider<ViewModel>> = mapOf(
        SplashScreenViewModel::class.java.name to factory {
            // Each provider makes a new view model on every get(), because factory() wraps the
            // lambda in a Provider with no caching. Building the map calls none of the lambdas, so
            // the lazy singletons are first built by the first view-model request.
            SplashScreenViewModel(
                landingPageRepository, firebaseRepository, preferences, database, language, application
            )
        },
        MapViewModel::class.java.name to factory {
            // MapViewModel, MyChargersViewModel, ChargerChooserViewModel and StatisticViewModel
            // take the ApiClient itself rather than a repository over it.
            MapViewModel(apiClient, preferences, database, application)
        },
        MyAccountViewModel::class.java.name to factory {
            // Gets a new EvRepository and a new SupportRepository each time it is created, while
            // the Firebase repository is the shared one.
            MyAccountViewModel(
                firebaseRepository, EvRepository(apiClient), SupportRepository(apiClient), preferences, database, application, language
            )
        },
        LoginWebViewModel::class.java.name to factory {
            LoginWebViewModel(firebaseRepository, landingPageRepository, preferences, database, language, application)
        },
        CreateAccountViewModel::class.java.name to factory {
            CreateAccountViewModel(firebaseRepository, preferences, database, language, application)
        },
        WalkthroughViewModel::class.java.name to factory {
            // This model takes only preferences and the database, yet its first creation still
            // builds the ApiClient, because preferences is read through storeHolder.
            WalkthroughViewModel(preferences, database)
        },
        WalletViewModel::class.java.name to factory {
            // The wallet and payment-method view models each get their own new WalletRepository
            // over the shared ApiClient.
            WalletViewModel(WalletRepository(apiClient), preferences, database, application, language)
        },
        PaymentMethodViewModel::class.java.name to factory {
            PaymentMethodViewModel(WalletRepository(apiClient), preferences, database, application, language)
        },
        EvsViewModel::class.java.name to factory {
            // Gets two new repositories, both over the same ApiClient.
            EvsViewModel(EvRepository(apiClient), WalletRepository(apiClient), preferences, database, application)
        },
        MyChargersViewModel::class.java.name to factory {
            MyChargersViewModel(apiClient, preferences, database, application)
        },
        ChargerChooserViewModel::class.java.name to factory {
            ChargerChooserViewModel(apiClient, preferences, database, application)
        },
        TariffsViewModel::class.java.name to factory {
            // TariffsViewModel gets its own new EvRepository, separate from those of the account
            // and EV view models.
            TariffsViewModel(EvRepository(apiClient), preferences, database, application)
        },
        StatisticViewModel::class.java.name to factory {
            StatisticViewModel(apiClient, preferences, database, application)
        },
        SupportViewModel::class.java.name to factory {
            SupportViewModel(SupportRepository(apiClient), preferences, database, language, application)
        },
        RealSessionsStatusViewModel::class.java.name to factory {
            // The four charging-session view models from here on each get a new
            // ChargingSessionRepository; of the four, only InsertKmViewModel takes neither
            // preferences nor language.
            RealSessionsStatusViewModel(ChargingSessionRepository(apiClient), preferences, database, application, language)
        },
        InsertKmViewModel::class.java.name to factory {
            InsertKmViewModel(ChargingSessionRepository(apiClient), database, application)
        },
        ChargerQrCodeViewModel::class.java.name to factory {
            ChargerQrCodeViewModel(ChargingSessionRepository(apiClient), preferences, database, application, language)
        },
        ChargingSummaryViewModel::class.java.name to factory {
            ChargingSummaryViewModel(ChargingSessionRepository(apiClient), preferences, database, application, language)
        },
        QuestionsViewModel::class.java.name to factory {
            // QuestionsViewModel gets a new plain Repository over the ApiClient and takes neither
            // preferences nor language.
            QuestionsViewModel(Repository(apiClient), database, application)
        },
        ContractsViewModel::class.java.name to factory {
            // Here application comes before database, unlike in the other view models that take
            // both.
            ContractsViewModel(ContractRepository(apiClient), WalletRepository(apiClient), preferences, application, database)
        },
        ChooseContractViewModel::class.java.name to factory { ChooseContractViewModel(preferences, database) },
    )

    /** A view model's provider, made by its factory with this component. */
    private fun <T : ViewModel> factory(create: ViewModelFactory<T>): Provider<ViewModel> = Provider { create.create(this) }

    /**
     * Looks up the requested class's name in viewModels and calls that provider; a class not in
     * the map throws IllegalArgumentException carrying its name. The cast holds because each key
     * is the name of the class its provider builds, so MapViewModel's name maps to a provider of
     * MapViewModel.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (viewModels[modelClass.name] ?: throw IllegalArgumentException(modelClass.name)).get() as T
    }

    /** The database, as the components it builds take it (NonNullProvider). */
    override fun dependency(): Dependency? = database

    /**
     * MyApplication has nothing to inject.
     */
    override fun release() {}

    /**
     * An empty set: this component binds no value for the flag that Hilt's FragmentGetContextFix
     * reads.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * The retained component that Hilt's ActivityComponentManager asks for (the generated
     * activity bases): it builds the activity's component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedComponentBuilder {
        // Each build() of this builder makes a new retained component with its own
        // RetainedLifecycleImpl, which Hilt's activity manager then asks for the activity's
        // builder.
        object : GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
            private val lifecycle = RetainedLifecycleImpl()

            /**
             * Returns the lifecycle made with this component, so everything that registers on it
             * shares one instance.
             */
            override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

            /**
             * Makes a new builder on each call; activity() must run before build(), or activity!!
             * throws NullPointerException.
             */
            override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
                private var activity: Activity? = null

                override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

                override fun build(): dagger.hilt.android.components.ActivityComponent = ActivityComponent(activity!!)
            }
        }
    }

    /**
     * The component of the app's push-message service (InjectableMessagingService's base): it hands
     * the service the database, for the notifications' texts.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // Ignores the service, since the component it builds takes nothing from it.
        override fun service(service: Service): ServiceComponentBuilder = this

        // Makes a new service component on each build(); the component implements one injector
        // method.
        override fun build(): ServiceComponent = object : GeneratedComponent, ServiceComponent, ServiceInjector {
            override fun injectMyFirebaseMessagingService(service: MyFirebaseMessagingService) {
                // NonNullProvider receives this AppComponent, a DependencyComponent whose
                // dependency() returns database; the result of its get() is cast back to
                // AppDatabase, which throws ClassCastException if the result is any other type.
                service.database = NonNullProvider(this@AppComponent).get() as AppDatabase
            }
        }
    }

    /**
     * The component of one activity: it builds its fragments' components and its view models'
     * factory; RealSessionsStatusActivity, MapActivity, WalkthroughActivity, PaymentMethodActivity and
     * EvsActivity have nothing to inject.
     */
    inner class ActivityComponent(val activity: Activity) : GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        RealSessionsStatusInjector, MapActivityInjector, WalkthroughInjector, PaymentMethodActivityInjector,
        com.obsatro.online.sdk.common.internal.QuestionsActivity_GeneratedInjector,
        EvsActivityInjector, ContractsActivityInjector, ChargerChooserActivityInjector,
        com.obsatro.online.sdk.common.internal.ContractChooserComponent,
        com.obsatro.online.sdk.common.internal.SupportActivityInjector,
        com.obsatro.online.sdk.common.internal.AccountActivityInjector, com.obsatro.online.sdk.common.internal.DoneCallback,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint {
        /**
         * Hilt's default factory for this activity's view models: the keys mark which classes it
         * serves, and the component from ViewModelBuilder returns viewModels, so it resolves to
         * the same providers as viewModelFactory.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.keys, ViewModelBuilder()
            )

        override fun inject() {}

        override fun injectMapActivity() {}

        override fun injectWalkthroughActivity() {}

        override fun injectEvsActivity() {}

        override fun injectChargerChooserActivity() {}

        // ContractChooserActivity has nothing to inject.
        override fun initialize() {}

        // SupportActivity has nothing to inject.
        override fun injectSupportActivity() {}

        // StatisticActivity has nothing to inject (AccountActivity's inject is the one above).
        override fun onDone() {}

        /**
         * Ignores the view and makes a new ViewComponentImpl on every build(); that component
         * injects app-wide singletons, not anything tied to this activity.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this

            override fun build(): ViewComponent = ViewComponentImpl()
        }

        /**
         * Makes a new builder on each call; fragment() must run before build(), or fragment!!
         * throws NullPointerException.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder =
            object : FragmentComponentBuilder {
                private var fragment: Fragment? = null

                override fun fragment(fragment: Fragment): FragmentComponentBuilder =
                    apply { this.fragment = fragment }

                override fun build(): FragmentComponent = FragmentComponentImpl(fragment!!)
            }
    }

    /**
     * Injects the app's text components with the translations and the preferences.
     */
    inner class ViewComponentImpl : GeneratedComponent, ViewComponent, TextViewListener, MyButtonInjector,
        ViewInjector, DayHourPikerInjector, com.obsatro.online.sdk.common.internal.MyCheckBoxInjector {
        // DayHourPiker has no injected fields.
        override fun injectDayHourPiker(view: DayHourPiker) {}

        /**
         * Text views get two app-wide values: the key-value DAO of the shared database as
         * localizer, and the preferences as currency source. The first text view to be injected
         * builds the database if nothing has built it yet.
         */
        override fun onTextView(textView: MyTextView) {
            textView.localizer = database.keyValueDao()
            textView.currencySource = preferences
        }

        /**
         * Buttons, check boxes and phone-number views get only the key-value DAO as translator,
         * not the currency source that text views also get.
         */
        override fun injectMyButton(button: MyButton) {
            button.translator = database.keyValueDao()
        }

        override fun injectMyCheckBox(checkBox: com.tallerio.components.MyCheckBox) {
            checkBox.translator = database.keyValueDao()
        }

        override fun injectView(view: MyPhoneNumber) {
            view.translator = database.keyValueDao()
        }
    }

    /**
     * Injects a fragment from the app-wide singletons. Most of its injector methods are empty; the
     * six that are not hand over the preferences, a database DAO or a new SessionHelper.
     */
    inner class FragmentComponentImpl(val fragment: Fragment) : GeneratedComponent, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, LandingPageComponent, ProfileComponent,
        Refreshable4, RightMenuInjector, TransactionsWalletFragmentInjector, RedirectDialogInjector,
        BillingComponent, SearchLocationInjector,
        com.obsatro.online.sdk.common.internal.FragmentComponent, FragmentInjector, Resettable,
        VerificationFragmentInjector, ContextAwareFragmentInjector, PlugChooserDialogFragmentInjector,
        QRCodeReaderConnectionStationFragmentInjector,
        com.obsatro.online.sdk.common.internal.LandingPageStopFragmentInjector,
        com.obsatro.online.sdk.common.internal.Callback2,
        com.obsatro.online.sdk.common.internal.FragmentComponentA, com.obsatro.online.sdk.common.internal.ReadyListener,
        MyChargersFragmentInjector, ContextAwareFragmentAltInjector,
        com.obsatro.online.sdk.common.internal.PlaceDetailsFragment_GeneratedInjector,
        com.obsatro.online.sdk.common.internal.VoidCallback,
        com.obsatro.online.sdk.common.internal.RequestPhysicalCardFragment_GeneratedInjector,
        com.obsatro.online.sdk.common.internal.FragmentEntryPointInjector, com.obsatro.online.sdk.common.internal.AdyenFragmentInjector,
        com.obsatro.online.sdk.common.internal.QrCodeDialogComponent,
        com.obsatro.online.sdk.common.internal.HiltComponent, com.obsatro.online.sdk.common.internal.Refreshable,
        ComparatorFragmentInjector, com.obsatro.online.sdk.common.internal.SendEmailFragmentInjector,
        com.obsatro.online.sdk.common.internal.EventConsumer,
        com.obsatro.online.sdk.common.internal.ResultListener3,
        com.obsatro.online.sdk.common.internal.VerificationCodeFragmentInjector,
        com.obsatro.online.sdk.common.internal.InjectableFragmentInjector, com.obsatro.online.sdk.common.internal.Startable {
        /**
         * SupportFragment and SendEmailFragment have nothing to inject.
         */
        override fun injectSupportFragment() {}

        override fun injectSendEmailFragment() {}

        // MapListFragment has no injected fields.
        override fun onResult(mapListFragment: com.obsatro.online.sdk.common.internal.MapListFragment) {}

        // The chooser's map (ChargerFragment) has no injected fields.
        override fun onEvent(mapChooserFragment: com.obsatro.online.sdk.common.internal.ChargerFragment) {}

        // Built the same way as the activity's factory, so a fragment's view models come from the
        // same viewModels map.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.keys, ViewModelBuilder()
            )

        // These fragments have no injected fields.
        override fun injectLandingPageFragment() {}

        override fun injectLoginWebViewFragment() {}

        override fun injectTransactionsWalletFragment() {}

        override fun injectFragmentEntryPoint(fragment: com.obsatro.online.sdk.common.internal.FragmentEntryPoint) {}

        override fun injectAdyenFragment(fragment: com.obsatro.online.sdk.common.internal.AdyenFragment) {}

        override fun injectBillingFragment() {}

        override fun injectPlugChooserDialogFragment() {}

        // A place's options sheet (PlaceDetailsFragment, PlaceDetailsHiltFragment) has no injected fields.
        override fun injectPlaceDetailsFragment() {}

        override fun injectQRCodeReaderConnectionStationFragment() {}

        // LandingPageStopFragment has no injected fields.
        override fun injectLandingPageStopFragment() {}

        // PlugSelectionFragment (PlugSelectionHiltFragment) has no injected fields.
        override fun onDone() {}

        // The QR-code and redirect dialogs get the shared database's key-value DAO for their
        // texts.
        override fun inject(fragment: com.obsatro.online.sdk.common.internal.QrCodeDialogFragment) {
            fragment.dataBaseTranslation = database.keyValueDao()
        }

        override fun inject(fragment: RedirectDialogFragment) {
            fragment.dataBaseTranslation = database.keyValueDao()
        }

        // FragmentLogin, ForgotPasswordFragment, VerificationCodeForgotPasswordFragment, StartFragment,
        // FavouritesFragment, WalletTopupMbReferenceFragment, ChargerOptionsFragment and
        // OtherChargerFragment have no injected fields.
        override fun inject() {}

        override fun reset() {}

        // VerificationCodeFragment and AddAddressFragment have no injected fields.
        override fun injectVerificationCodeFragment() {}

        override fun injectAddAddressFragment(fragment: com.tallerio.myaccount.AddAddressFragment) {}

        // AddEvFragment (AddEvHiltFragment) has no injected fields.
        override fun onReady() {}

        // ContractDetailsFragment and RequestPhysicalCardFragment have no injected fields.
        override fun onComplete() {}

        override fun injectRequestPhysicalCardFragment() {}

        override fun refresh() {}

        // ChargerSummaryFragment (ChargerSummaryHiltFragment) and ReportIssueGireveFragment (HiltDialogFragment)
        // have no injected fields.
        override fun start() {}

        // The comparator and right-menu fragments get the same MyPreference instance that the view
        // models receive.
        override fun injectComparatorFragment(fragment: ComparatorFragment) {
            fragment.myPreference = preferences
        }

        override fun injectRightMenuFragment(fragment: RightMenuFragment) {
            fragment.myPreference = preferences
        }

        // Gets the database's key-value DAO, the same source the text components translate from.
        override fun injectMyChargersFragment(fragment: MyChargersFragment) {
            fragment.dataBaseTranslation = database.keyValueDao()
        }

        // The address DAO comes from the shared database, but the SessionHelper is new on each
        // injection, so two search fragments never share one.
        override fun injectSearchLocationFragment(fragment: SearchLocationFragment) {
            fragment.addressDb = database.itemAddressDao()
            fragment.sessionHelper = SessionHelper()
        }
    }

    /**
     * Ignores the SavedStateHandle and the lifecycle, since none of the view models in viewModels
     * takes either; the component it builds only exposes that map.
     */
    inner class ViewModelBuilder : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        /**
         * Makes a new object on each build(), with no state of its own.
         */
        override fun build(): ViewModelComponent =
            object : GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                // Hilt's view-model factory looks up the class name in this map, the same map
                // viewModelFactory uses.
                override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = viewModels
            }
    }

    companion object {
        /**
         * The casts throw ClassCastException unless the application context is a
         * GeneratedComponentManager whose component is an AppComponent.
         */
        @JvmStatic
        fun get(context: Context): AppComponent =
            (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }
}
