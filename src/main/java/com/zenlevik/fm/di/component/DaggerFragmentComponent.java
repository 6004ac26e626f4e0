/*
 * Builds the object graph for the FM screens on top of a parent ApplicationComponent and fills the
 * injectable members of the FM fragments and one dialog on request. Five base objects are read
 * from the parent through small factories: preference, event bus, context, push service and FM
 * service. Helpers, presenters and per-view members injectors are then layered on those providers
 * inside initialize, once, when the component is constructed. Each inject method only hands its
 * argument to the matching members injector. The Builder must be given a parent component before
 * build is called.
 */
package com.zenlevik.fm.di.component;

import android.content.Context;

import com.zenlevik.api.push.PushService;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.AlbumRecommendHelper_Factory;
import com.zenlevik.fm.MediaCenterHandler;
import com.zenlevik.fm.MediaCenterHandler_Factory;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.db.FmRepository_Factory;
import com.zenlevik.fm.presenter.FmAlbumChannelPresenter;
import com.zenlevik.fm.presenter.FmAlbumChannelPresenter_Factory;
import com.zenlevik.fm.presenter.FmAlbumDetailDetailPresenter;
import com.zenlevik.fm.presenter.FmAlbumDetailDetailPresenter_Factory;
import com.zenlevik.fm.presenter.FmAlbumDetailDetailPresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmAlbumDetailPresenter;
import com.zenlevik.fm.presenter.FmAlbumDetailPresenter_Factory;
import com.zenlevik.fm.presenter.FmAlbumListPresenter;
import com.zenlevik.fm.presenter.FmAlbumListPresenter_Factory;
import com.zenlevik.fm.presenter.FmAlbumRecommendPresenter;
import com.zenlevik.fm.presenter.FmAlbumRecommendPresenter_Factory;
import com.zenlevik.fm.presenter.FmAlbumRecommendPresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmAlbumSecondaryCategoryPresenter;
import com.zenlevik.fm.presenter.FmAlbumSecondaryCategoryPresenter_Factory;
import com.zenlevik.fm.presenter.FmPlayControlListPresenter;
import com.zenlevik.fm.presenter.FmPlayControlListPresenter_Factory;
import com.zenlevik.fm.presenter.FmPlayControlListPresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmPlayControlPresenter;
import com.zenlevik.fm.presenter.FmPlayControlPresenter_Factory;
import com.zenlevik.fm.presenter.FmPlayCoverPresenter;
import com.zenlevik.fm.presenter.FmPlayCoverPresenter_Factory;
import com.zenlevik.fm.presenter.FmRankAlbumListPresenter;
import com.zenlevik.fm.presenter.FmRankAlbumListPresenter_Factory;
import com.zenlevik.fm.presenter.FmRankAlbumListPresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmRankListPresenter;
import com.zenlevik.fm.presenter.FmRankListPresenter_Factory;
import com.zenlevik.fm.presenter.FmRankListPresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmSearchAlbumMorePresenter;
import com.zenlevik.fm.presenter.FmSearchAlbumMorePresenter_Factory;
import com.zenlevik.fm.presenter.FmSearchAlbumMorePresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmSearchTrackMorePresenter;
import com.zenlevik.fm.presenter.FmSearchTrackMorePresenter_Factory;
import com.zenlevik.fm.presenter.FmSearchTrackMorePresenter_MembersInjector;
import com.zenlevik.fm.presenter.FmSubscribePresenter;
import com.zenlevik.fm.presenter.FmSubscribePresenter_Factory;
import com.zenlevik.fm.presenter.SyncPlayRecord;
import com.zenlevik.fm.presenter.SyncPlayRecord_Factory;
import com.zenlevik.fm.view.impl.FmAlbumChannelFragment;
import com.zenlevik.fm.view.impl.FmAlbumChannelFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumDetailDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumDetailDetailFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumListFragment;
import com.zenlevik.fm.view.impl.FmAlbumListFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumSearchMoreFragment;
import com.zenlevik.fm.view.impl.FmAlbumSearchMoreFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmAlbumSecondaryCategoryFragment;
import com.zenlevik.fm.view.impl.FmAlbumSecondaryCategoryFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmPlayControlCoverFragment;
import com.zenlevik.fm.view.impl.FmPlayControlCoverFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmPlayControlFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmPlayControlListFragment;
import com.zenlevik.fm.view.impl.FmPlayControlListFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmRankAlbumListFragment;
import com.zenlevik.fm.view.impl.FmRankAlbumListFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmRankListFragment;
import com.zenlevik.fm.view.impl.FmRankListFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment_MembersInjector;
import com.zenlevik.fm.view.impl.FmTrackSearchMoreFragment;
import com.zenlevik.fm.view.impl.FmTrackSearchMoreFragment_MembersInjector;
import com.zenlevik.fm.widget.VolumeEditDialog;
import com.zenlevik.fm.widget.VolumeEditDialog_MembersInjector;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.audio.AudioHelper_Factory;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.search.SearchUtil;
import com.zenlevik.pluginlib.search.SearchUtil_Factory;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.util.AudioController_Factory;
import com.zenlevik.pluginlib.util.AudioController_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is assigned exactly once, in initialize, and never reassigned afterwards. A
 * component instance can therefore be shared by all the views it injects without further setup.
 */
@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Backed by the parent component's context() and passed into many of the factories below,
     * including the audio helper, search util and most presenters.
     */
    private Provider<Context> contextProvider;

    /**
     * Built from the preference provider alone, then shared by most presenters so that they all
     * reach data through one provider.
     */
    private Provider<FmRepository> fmRepositoryProvider;

    /**
     * Read from the parent component. Besides the presenters, the play-control list fragment
     * receives it directly.
     */
    private Provider<RxEventBus> rxEventBusProvider;

    private Provider<FmService> fmServiceProvider;

    /**
     * Wraps fmAlbumRecommendPresenterMembersInjector: the presenter takes its dependencies through
     * fields after construction rather than through its constructor.
     */
    private Provider<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterProvider;

    private Provider<SearchUtil> searchUtilProvider;

    private Provider<PushService> pushServiceProvider;

    private Provider<AudioHelper> audioHelperProvider;

    private Provider<PluginPreference> preferenceProvider;

    private Provider<MediaCenterHandler> mediaCenterHandlerProvider;

    private Provider<AudioController> audioControllerProvider;

    /**
     * Read only inside initialize, where it is handed to the factory behind
     * audioControllerProvider.
     */
    private MembersInjector<AudioController> audioControllerMembersInjector;

    private MembersInjector<FmAlbumRecommendFragment> fmAlbumRecommendFragmentMembersInjector;

    private Provider<FmAlbumDetailPresenter> fmAlbumDetailPresenterProvider;

    private MembersInjector<FmAlbumDetailFragment> fmAlbumDetailFragmentMembersInjector;

    private Provider<FmAlbumListPresenter> fmAlbumListPresenterProvider;

    private MembersInjector<FmAlbumListFragment> fmAlbumListFragmentMembersInjector;

    private Provider<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterProvider;

    private MembersInjector<FmAlbumSearchMoreFragment> fmAlbumSearchMoreFragmentMembersInjector;

    private Provider<FmAlbumSecondaryCategoryPresenter> fmAlbumSecondaryCategoryPresenterProvider;

    private MembersInjector<FmAlbumSecondaryCategoryFragment>
            fmAlbumSecondaryCategoryFragmentMembersInjector;

    private Provider<FmPlayCoverPresenter> fmPlayCoverPresenterProvider;

    private MembersInjector<FmPlayControlCoverFragment> fmPlayControlCoverFragmentMembersInjector;

    private Provider<FmPlayControlPresenter> fmPlayControlPresenterProvider;

    private MembersInjector<FmPlayControlFragment> fmPlayControlFragmentMembersInjector;

    /**
     * Like the other presenter injectors declared further down, this one is read only while
     * initialize builds the matching presenter provider.
     */
    private MembersInjector<FmPlayControlListPresenter> fmPlayControlListPresenterMembersInjector;

    private Provider<FmPlayControlListPresenter> fmPlayControlListPresenterProvider;

    private MembersInjector<FmPlayControlListFragment> fmPlayControlListFragmentMembersInjector;

    private Provider<FmRankAlbumListPresenter> fmRankAlbumListPresenterProvider;

    private MembersInjector<FmRankAlbumListFragment> fmRankAlbumListFragmentMembersInjector;

    private Provider<FmRankListPresenter> fmRankListPresenterProvider;

    private MembersInjector<FmRankListFragment> fmRankListFragmentMembersInjector;

    private Provider<SyncPlayRecord> syncPlayRecordProvider;

    private Provider<FmSubscribePresenter> fmSubscribePresenterProvider;

    private MembersInjector<FmSubscribeFragment> fmSubscribeFragmentMembersInjector;

    private Provider<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterProvider;

    private MembersInjector<FmTrackSearchMoreFragment> fmTrackSearchMoreFragmentMembersInjector;

    private MembersInjector<VolumeEditDialog> volumeEditDialogMembersInjector;

    private Provider<FmAlbumChannelPresenter> fmAlbumChannelPresenterProvider;

    private MembersInjector<FmAlbumChannelFragment> fmAlbumChannelFragmentMembersInjector;

    /**
     * Carries only the event bus provider; it is the entire dependency set of the detail-detail
     * presenter.
     */
    private MembersInjector<FmAlbumDetailDetailPresenter> fmAlbumDetailDetailPresenterMembersInjector;

    private Provider<FmAlbumDetailDetailPresenter> fmAlbumDetailDetailPresenterProvider;

    private MembersInjector<FmAlbumDetailDetailFragment> fmAlbumDetailDetailFragmentMembersInjector;

    /**
     * This and the next three presenter injectors feed presenter factories and are not used by any
     * inject method directly.
     */
    private MembersInjector<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterMembersInjector;

    private MembersInjector<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterMembersInjector;

    private MembersInjector<FmRankAlbumListPresenter> fmRankAlbumListPresenterMembersInjector;

    private MembersInjector<FmRankListPresenter> fmRankListPresenterMembersInjector;

    private MembersInjector<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterMembersInjector;

    /**
     * Private, so the only route in is Builder.build. build has already rejected a missing parent
     * component, so initialize can read builder.applicationComponent without checking it.
     */
    private DaggerFragmentComponent(Builder builder) {
        // Checked only when assertions are enabled; build always passes its own non-null builder.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers must chain applicationComponent(...) before build(), or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters throughout: each create call receives the current value of the provider fields
     * it is given. A provider assigned later than its first use would be passed in as null rather
     * than as a provider. For example, fmRepositoryProvider needs preferenceProvider, and
     * audioHelperProvider needs both contextProvider and pushServiceProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The anonymous factory copies the builder's component into its own field when it is
        // created, so calling the builder's setter again later does not affect this component.
        // Each get() asks the parent component again. A null result becomes a NullPointerException
        // carrying the message below, instead of letting null reach a presenter.
        this.preferenceProvider =
                new Factory<PluginPreference>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PluginPreference get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.preference(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Must follow the preference factory; it is the repository's only input.
        this.fmRepositoryProvider = FmRepository_Factory.create(preferenceProvider);

        // Same pattern as the preference factory, reading the parent's rxEventBus().
        this.rxEventBusProvider =
                new Factory<RxEventBus>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public RxEventBus get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.rxEventBus(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pattern, reading the parent's context(); a null context fails here with the
        // non-@Nullable message.
        this.contextProvider =
                new Factory<Context>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.context(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pattern for the parent's pushService(). Its only consumer in this component is the
        // audio helper built just below.
        this.pushServiceProvider =
                new Factory<PushService>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PushService get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.pushService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Placed after both the context and push service factories because it needs them. The
        // resulting provider is reused by the recommend, play-control, play-control-list,
        // search-track and channel presenters and by the audio controller.
        this.audioHelperProvider =
                AudioHelper_Factory.create(contextProvider, pushServiceProvider);

        // The recommend presenter is field-injected with five values. One of them comes from
        // AlbumRecommendHelper_Factory.create(), which takes no providers. Arguments must stay in
        // the order of that injector's create parameters.
        this.fmAlbumRecommendPresenterMembersInjector =
                FmAlbumRecommendPresenter_MembersInjector.create(
                        contextProvider,
                        audioHelperProvider,
                        rxEventBusProvider,
                        AlbumRecommendHelper_Factory.create(),
                        fmRepositoryProvider);

        // The presenter factory is given the injector so that each presenter it supplies also has
        // its fields filled.
        this.fmAlbumRecommendPresenterProvider =
                FmAlbumRecommendPresenter_Factory.create(fmAlbumRecommendPresenterMembersInjector);

        // Context is the only input of SearchUtil here, so this can sit anywhere after
        // contextProvider.
        this.searchUtilProvider = SearchUtil_Factory.create(contextProvider);

        this.mediaCenterHandlerProvider = MediaCenterHandler_Factory.create(contextProvider);

        // AudioController follows the same field-injection pattern as the recommend presenter,
        // needing context and the audio helper.
        this.audioControllerMembersInjector =
                AudioController_MembersInjector.create(contextProvider, audioHelperProvider);

        this.audioControllerProvider = AudioController_Factory.create(audioControllerMembersInjector);

        // All five providers must already be assigned at this point. The recommend fragment
        // receives its presenter plus search, preference, media center and audio controller
        // providers.
        this.fmAlbumRecommendFragmentMembersInjector =
                FmAlbumRecommendFragment_MembersInjector.create(
                        fmAlbumRecommendPresenterProvider,
                        searchUtilProvider,
                        preferenceProvider,
                        mediaCenterHandlerProvider,
                        audioControllerProvider);

        // Same parent-reading pattern for fmService(). It is first needed by the detail presenter
        // below, so it only has to precede that line.
        this.fmServiceProvider =
                new Factory<FmService>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public FmService get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.fmService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // noOp() means this presenter gets nothing after construction; all five dependencies arrive
        // through its constructor.
        this.fmAlbumDetailPresenterProvider =
                FmAlbumDetailPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        fmServiceProvider,
                        fmRepositoryProvider,
                        preferenceProvider,
                        rxEventBusProvider);

        // The detail fragment receives its presenter provider plus preference and audio
        // controller.
        this.fmAlbumDetailFragmentMembersInjector =
                FmAlbumDetailFragment_MembersInjector.create(
                        fmAlbumDetailPresenterProvider, preferenceProvider, audioControllerProvider);

        // Constructor-only presenter whose inputs are context, event bus and repository; no fields
        // are filled after construction.
        this.fmAlbumListPresenterProvider =
                FmAlbumListPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        rxEventBusProvider,
                        fmRepositoryProvider);

        // Pairs the list presenter with the shared audio controller provider.
        this.fmAlbumListFragmentMembersInjector =
                FmAlbumListFragment_MembersInjector.create(
                        fmAlbumListPresenterProvider, audioControllerProvider);

        // The search-album-more presenter takes context, bus and repository through fields rather
        // than its constructor.
        this.fmSearchAlbumMorePresenterMembersInjector =
                FmSearchAlbumMorePresenter_MembersInjector.create(
                        contextProvider, rxEventBusProvider, fmRepositoryProvider);

        // Wraps the injector above, so it must come after it.
        this.fmSearchAlbumMorePresenterProvider =
                FmSearchAlbumMorePresenter_Factory.create(fmSearchAlbumMorePresenterMembersInjector);

        // Argument order is audio controller first, then presenter, matching this injector's
        // create signature, not the order used by other fragments.
        this.fmAlbumSearchMoreFragmentMembersInjector =
                FmAlbumSearchMoreFragment_MembersInjector.create(
                        audioControllerProvider, fmSearchAlbumMorePresenterProvider);

        // The secondary category presenter receives no dependencies at all, only the no-op
        // injector.
        this.fmAlbumSecondaryCategoryPresenterProvider =
                FmAlbumSecondaryCategoryPresenter_Factory.create(MembersInjectors.noOp());

        // The fragment's only injected value is its presenter provider.
        this.fmAlbumSecondaryCategoryFragmentMembersInjector =
                FmAlbumSecondaryCategoryFragment_MembersInjector.create(
                        fmAlbumSecondaryCategoryPresenterProvider);

        // Needs only repository and bus, both passed to the constructor.
        this.fmPlayCoverPresenterProvider =
                FmPlayCoverPresenter_Factory.create(
                        MembersInjectors.noOp(), fmRepositoryProvider, rxEventBusProvider);

        this.fmPlayControlCoverFragmentMembersInjector =
                FmPlayControlCoverFragment_MembersInjector.create(fmPlayCoverPresenterProvider);

        // The play-control presenter takes five constructor inputs, including the audio helper and
        // preference.
        this.fmPlayControlPresenterProvider =
                FmPlayControlPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        rxEventBusProvider,
                        fmRepositoryProvider,
                        audioHelperProvider,
                        preferenceProvider);

        // Single-dependency injector: the play-control fragment receives only its presenter.
        this.fmPlayControlFragmentMembersInjector =
                FmPlayControlFragment_MembersInjector.create(fmPlayControlPresenterProvider);

        // Field-injected presenter; providers are listed in this injector's parameter order (bus,
        // context, audio helper, repository).
        this.fmPlayControlListPresenterMembersInjector =
                FmPlayControlListPresenter_MembersInjector.create(
                        rxEventBusProvider, contextProvider, audioHelperProvider, fmRepositoryProvider);

        // Assigned only after its injector, since the factory holds whatever reference it is
        // given.
        this.fmPlayControlListPresenterProvider =
                FmPlayControlListPresenter_Factory.create(fmPlayControlListPresenterMembersInjector);

        // This fragment takes the event bus directly in addition to its presenter.
        this.fmPlayControlListFragmentMembersInjector =
                FmPlayControlListFragment_MembersInjector.create(
                        rxEventBusProvider, fmPlayControlListPresenterProvider);

        // The rank-album-list presenter takes the same three providers as the search-album-more
        // presenter, also through fields.
        this.fmRankAlbumListPresenterMembersInjector =
                FmRankAlbumListPresenter_MembersInjector.create(
                        contextProvider, rxEventBusProvider, fmRepositoryProvider);

        // Built from the injector assigned just above.
        this.fmRankAlbumListPresenterProvider =
                FmRankAlbumListPresenter_Factory.create(fmRankAlbumListPresenterMembersInjector);

        // The rank album list fragment gets its presenter and the audio controller.
        this.fmRankAlbumListFragmentMembersInjector =
                FmRankAlbumListFragment_MembersInjector.create(
                        fmRankAlbumListPresenterProvider, audioControllerProvider);

        // The rank-list presenter is field-injected with context, bus and repository.
        this.fmRankListPresenterMembersInjector =
                FmRankListPresenter_MembersInjector.create(
                        contextProvider, rxEventBusProvider, fmRepositoryProvider);

        // Needs the rank-list presenter injector to be assigned already.
        this.fmRankListPresenterProvider =
                FmRankListPresenter_Factory.create(fmRankListPresenterMembersInjector);

        // Audio controller is passed first here, matching this injector's create signature.
        this.fmRankListFragmentMembersInjector =
                FmRankListFragment_MembersInjector.create(
                        audioControllerProvider, fmRankListPresenterProvider);

        // Must come before the subscribe presenter, which takes it as its sixth constructor
        // argument.
        this.syncPlayRecordProvider = SyncPlayRecord_Factory.create(fmServiceProvider);

        // Traced through inject(FmSubscribeFragment): the fragment injector asks this provider for
        // a presenter. That in turn asks every listed provider, including syncPlayRecordProvider,
        // which asks fmServiceProvider, which calls the parent's fmService(). A null at that point
        // stops the whole injection with a NullPointerException.
        this.fmSubscribePresenterProvider =
                FmSubscribePresenter_Factory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        fmServiceProvider,
                        fmRepositoryProvider,
                        preferenceProvider,
                        rxEventBusProvider,
                        syncPlayRecordProvider);

        // The subscribe fragment receives its presenter, the media center handler and the audio
        // controller.
        this.fmSubscribeFragmentMembersInjector =
                FmSubscribeFragment_MembersInjector.create(
                        fmSubscribePresenterProvider,
                        mediaCenterHandlerProvider,
                        audioControllerProvider);

        // Audio helper comes first in this injector's parameter list, unlike the search-album-more
        // presenter injector.
        this.fmSearchTrackMorePresenterMembersInjector =
                FmSearchTrackMorePresenter_MembersInjector.create(
                        audioHelperProvider, rxEventBusProvider, fmRepositoryProvider, contextProvider);

        // Depends on the injector assigned immediately above.
        this.fmSearchTrackMorePresenterProvider =
                FmSearchTrackMorePresenter_Factory.create(fmSearchTrackMorePresenterMembersInjector);

        // Same shape as the detail fragment injector: presenter, preference, audio controller.
        this.fmTrackSearchMoreFragmentMembersInjector =
                FmTrackSearchMoreFragment_MembersInjector.create(
                        fmSearchTrackMorePresenterProvider, preferenceProvider, audioControllerProvider);

        // The dialog receives only preference and context; it uses no presenter.
        this.volumeEditDialogMembersInjector =
                VolumeEditDialog_MembersInjector.create(preferenceProvider, contextProvider);

        // The channel presenter uses the audio helper instead of context and takes five
        // constructor inputs, including the FM service.
        this.fmAlbumChannelPresenterProvider =
                FmAlbumChannelPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        audioHelperProvider,
                        fmRepositoryProvider,
                        fmServiceProvider,
                        preferenceProvider,
                        rxEventBusProvider);

        // The channel fragment's only injected value is its presenter.
        this.fmAlbumChannelFragmentMembersInjector =
                FmAlbumChannelFragment_MembersInjector.create(fmAlbumChannelPresenterProvider);

        // The bus is the detail-detail presenter's only field-injected dependency.
        this.fmAlbumDetailDetailPresenterMembersInjector =
                FmAlbumDetailDetailPresenter_MembersInjector.create(rxEventBusProvider);

        // Wraps the injector above, following the same pattern as the other field-injected
        // presenters.
        this.fmAlbumDetailDetailPresenterProvider =
                FmAlbumDetailDetailPresenter_Factory.create(fmAlbumDetailDetailPresenterMembersInjector);

        // Last step of initialize; nothing depends on this injector except the matching inject
        // method.
        this.fmAlbumDetailDetailFragmentMembersInjector =
                FmAlbumDetailDetailFragment_MembersInjector.create(fmAlbumDetailDetailPresenterProvider);
    }

    /**
     * Each inject method delegates straight to its prepared injector. The component keeps no
     * reference to the fragment, so it may be called again for a recreated fragment.
     */
    @Override
    public void inject(FmAlbumRecommendFragment fragment) {
        fmAlbumRecommendFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumDetailFragment fragment) {
        fmAlbumDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumListFragment fragment) {
        fmAlbumListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumSearchMoreFragment fragment) {
        fmAlbumSearchMoreFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumSecondaryCategoryFragment fragment) {
        fmAlbumSecondaryCategoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmPlayControlCoverFragment fragment) {
        fmPlayControlCoverFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmPlayControlFragment fragment) {
        fmPlayControlFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmPlayControlListFragment fragment) {
        fmPlayControlListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmRankAlbumListFragment fragment) {
        fmRankAlbumListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmRankListFragment fragment) {
        fmRankListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This injection reaches the deepest chain in the component: the subscribe presenter, then the
     * sync record, then the FM service from the parent.
     */
    @Override
    public void inject(FmSubscribeFragment fragment) {
        fmSubscribeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmTrackSearchMoreFragment fragment) {
        fmTrackSearchMoreFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Accepts the dialog through the same interface method shape as the fragments; only preference
     * and context are filled.
     */
    @Override
    public void inject(VolumeEditDialog fragment) {
        volumeEditDialogMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumChannelFragment fragment) {
        fmAlbumChannelFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FmAlbumDetailDetailFragment fragment) {
        // The last injector built in initialize is used only here.
        fmAlbumDetailDetailFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Holds the single required input, the parent component, until build creates the component
     * from it.
     */
    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Fails with IllegalStateException naming ApplicationComponent when the setter was never
         * called. Each call creates a new, independent component.
         */
        public FragmentComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument fails immediately with NullPointerException rather than later in
            // build.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
