/*
 * Drives one ad unit through loading, display, UII engagement, impressions, clicks, refresh and
 * destroy. Construction registers the unit's queue and a weak listener in the shared AdCache.
 * loadAd then does one of three things: it reports the still-valid container again, serves the
 * first unexpired queued ad, or asks the cache for a new one, and onAdContainerReady and
 * onAdRequestFailed take in the results. Everything callers see leaves through the Observable
 * fields, each set and then notified, while isLoading stops overlapping loads until notifyAdLoaded
 * or onLoadFailed clears it. A partner impression starts a refresh timer, and UII close or unlock
 * leads to refreshAd, which reloads under AUTO or notifies refreshEvents under MANUAL.
 */
package app.adunit

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adunit.engagement.EngagementType
import app.adunit.listener.AdInteractionListener
import app.adunit.listener.AdLifecycleListener
import app.adunit.model.AdContainer
import app.adunit.model.AdEvent
import app.adunit.model.AdType
import app.adunit.model.RefreshEvent
import app.adunit.model.UiiEvent
import app.adunit.s2s.S2SAdRegistry
import app.cache.AdCache
import app.commons.CountdownTimer
import app.commons.log.Logger
import app.commons.observable.Observable
import app.mediation.PartnerType
import app.mediation.listener.MediationListener
import app.network.signals.AdInvalidSignalRequest
import app.network.signals.ImpressionSignalRequest
import app.network.signals.UiiClickSignalRequest
import app.network.signals.UiiOpenSignalRequest
import app.network.tracker.TrackerRequest
import app.tracking.EngagementSource
import app.tracking.EngagementTarget
import app.uii.UiiManager.LaunchMode
import app.uii.listener.MediatedAdsEventListener
import app.utils.UrlOpener
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.adview.modals.AdInfo
import com.greedygame.core.adview.modals.RefreshPolicy
import com.greedygame.core.adview.modals.UnitConfig
import com.greedygame.core.callbacks.Destroyable
import com.greedygame.core.models.AssetEvent
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.core.signals.ImpressionSignal
import com.greedygame.core.signals.UiiClickSignal
import com.greedygame.core.uii.GreedyGameActivity
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.LinkedHashMap

/**
 * Controls the state of a single ad unit.
 * Mainly this class will do the following jobs.
 *     -  Registers the unit with the ad cache and releases it on destroy
 *     -  Loads ads and holds the current ad container for rendering
 *     -  Forwards ad, UII and partner events to observers and signals
 */
internal class AdUnitController(val unitConfig: UnitConfig) : AdInteractionListener, MediationListener,
    AdLifecycleListener, Destroyable, MediatedAdsEventListener {

    /**
     * The AdCache singleton captured by registerUnit. It is null when no cache instance existed or
     * after onDestroy, and loadAd re-registers when it finds it null.
     */
    var provider: AdCache? = null
    /**
     * Decides what refreshAd does: AUTO reloads at once, MANUAL only notifies refreshEvents.
     * loadAd also passes whether the policy is MANUAL to requestAd.
     */
    var refreshPolicy = RefreshPolicy.AUTO
    /**
     * Set when loadAd accepts a request and cleared by notifyAdLoaded, onLoadFailed or onDestroy.
     * While it is true, loadAd and notifyLoadRequested return without doing anything.
     */
    var isLoading = false
    /**
     * resumeTimer acts only while this is true. notifyAdLoaded sets it; onLoadFailed clears it,
     * and so does loadAd when it goes past the valid-ad shortcut.
     */
    var isAdLoaded = false

    /*
    * Timer for refreshing the ad
    * */
    var refreshTimer: CountdownTimer? = null

    /*
    * Public api for state changes in the Ad unit controller
    * */
    var adHolder = Observable<AdContainer>()
    /**
     * Holds the AdInfo reason of the latest failed load, set and notified by onLoadFailed.
     */
    var adRequestErrors = Observable<AdInfo>()

    /**
     * onDestroy sets a DestroyEvent, notifies, then sets null, so the value exists only during
     * that notification.
     */
    var destroyEvents = Observable<DestroyEvent>()
    /**
     * refreshAd sets it to RefreshEvent(true) under MANUAL policy so observers can start the
     * reload themselves.
     */
    var refreshEvents = Observable<RefreshEvent>()
    /*
    * Signals related public api
    * */
    var uiiEvents = Observable<UiiEvent>()

    /**
     * Receives CLOSED, OPENED, CLICKED, LEFT_APPLICATION and IMPRESSION as they occur. Each value
     * is set right before its notification, so observers read the event that triggered them.
     */
    var adEvents = Observable<AdEvent>()
    var assetEvents = Observable<AssetEvent>()

    /**
     * True from onUiiOpened until onUiiClosed. onPartnerImpression reads it.
     */
    var isUiiOpen = false
    /**
     * Overwritten on every partner impression with whether the UII screen was closed at that
     * moment.
     */
    var isPartnerImpressionFired = false
    /**
     * Notified with no value each time loadAd accepts a request.
     */
    val loadingEvents = Observable<Any>()
    /**
     * Wall-clock millis at which the latest cache request began, or -1 before any. Load time and
     * impression time are measured from it, and fireClick passes it with click reports.
     */
    var loadStartTime = -1L

    init {
        GreedyGameAds.addInternalDestroyListener(this)
        // Runs in init so the cache already holds this unit's queue and listener before the first
        // loadAd.
        registerUnit()
    }

    /**
     * Adds an empty queue and a weak listener for this unit id to the cache. putIfAbsent keeps an
     * existing queue, so re-registering after destroy keeps queued ads. It also means a second
     * controller for the same unit id leaves the first one's listener entry in place. The weak
     * reference does not keep the controller alive through the cache.
     */
    fun registerUnit() {
        val adCache = AdCache.instance
        provider = adCache
        if (adCache != null) {
            adCache.adQueues.putIfAbsent(unitConfig.unitId, ArrayDeque())
            adCache.listeners.putIfAbsent(unitConfig.unitId, WeakReference(this))
        }
    }

    /**
     * Null before the first successful load and after onDestroy.
     */
    fun getCurrentAd() = adHolder.get()

    /**
     * Nothing happens without a current ad, a UII manager, API 17 or above, or, for unit meta
     * version "v1", a clickable container. The receiver is built with this controller and the
     * launch mode, then stored on the manager before any screen is launched.
     */
    fun showUii(launchMode: LaunchMode) {
        val adContainer = getCurrentAd() ?: return
        val uiiManager = GreedyGameAds.INSTANCE?.appConfig?.uiiManager ?: return
        Logger.d("UiiMngr", "ShowUII Called for ${unitConfig.unitId}")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Logger.e("UiiMngr", "FloatUnitLayout cannot be initialized in an unsupported SDK version")
            return
        }

        val ad = adContainer.current
        if (ad.unitMeta.version == "v1" && !adContainer.isClickable) {
            Logger.d("UiiMngr", "Ad not a clickable unit")
            return
        }

        val receiver = uiiManager.UiiEventReceiver(this, launchMode)
        uiiManager.uiiReceiver = receiver
        val filter = IntentFilter()
        filter.addAction("uii-close")
        filter.addAction("inter-ad-left-app")
        filter.addAction("uii-open")
        // Registration comes before any launch below, so the receiver is in place for the
        // uii-close, inter-ad-left-app and uii-open actions.
        LocalBroadcastManager.getInstance(uiiManager.context).registerReceiver(receiver, filter)

        // Opens the UII screen for this unit and reports the engagement
        fun openUiiActivity() {
            val intent = Intent(uiiManager.context, GreedyGameActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("unit_confid", unitConfig)
            intent.putExtra("bundle", bundle)
            // The activity is started from the manager's context rather than from an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            uiiManager.context.startActivity(intent)
            uiiManager.onEngaged(adContainer, unitConfig, EngagementSource.UNIT, EngagementTarget.UII)
        }

        // INTERSTITIAL and APP_OPEN open the full screen; UNIT engages by the ad's partner.
        when (launchMode) {
            LaunchMode.INTERSTITIAL -> uiiManager.showFullScreen(LaunchMode.INTERSTITIAL, unitConfig)
            LaunchMode.APP_OPEN -> uiiManager.showFullScreen(LaunchMode.APP_OPEN, unitConfig)
            LaunchMode.UNIT -> {
                // URL needs a click url, and FACEBOOK, ADMOB, MOPUB and S2S_BANNER open the UII
                // screen. Any other type only logs.
                val message = when (EngagementType.from(ad.partner)) {
                    EngagementType.URL -> {
                        val url = ad.clickUrl
                        // A null or empty click url yields the error message, which is only logged
                        // below.
                        if (url.isNullOrEmpty()) {
                            "[ERROR] Engagement url not available"
                        } else {
                            // External engagements open the url directly instead of the UII screen
                            if (ad.isExternal || ad.getAsset(unitConfig.unitId)?.isExternalLink == true) {
                                uiiManager.onEngaged(adContainer, unitConfig, EngagementSource.UNIT, EngagementTarget.EXTERNAL)
                                UrlOpener.open(uiiManager.context, url)
                            } else {
                                openUiiActivity()
                            }
                            // Returning skips the log call after the when, so that line runs only
                            // for the error and no-match messages.
                            return
                        }
                    }
                    EngagementType.FACEBOOK, EngagementType.ADMOB, EngagementType.MOPUB, EngagementType.S2S_BANNER -> {
                        openUiiActivity()
                        return
                    }
                    else -> "No matched engagement for the Campaign"
                }
                Logger.d("UiiMngr", message)
            }
        }
    }

    /**
     * False both when nothing is held and after refreshAd or onUiiClosed clear isValid. In either
     * case the next loadAd goes past its shortcut and on to the cache.
     */
    fun isCurrentAdValid(): Boolean {
        return getCurrentAd()?.isValid == true
    }

    /**
     * Ends a successful load by clearing isLoading and re-notifying adHolder observers with
     * whatever container is held, including one reused by loadAd's valid-ad shortcut.
     */
    fun notifyAdLoaded() {
        Logger.d("AdUnitController", "Ad Loaded Succesfully ${unitConfig.unitId}")
        isLoading = false
        isAdLoaded = true
        adHolder.notifyObservers()
    }

    /**
     * The checks run in order: an ongoing load is rejected, a valid current ad is reported again,
     * an empty unit id fails with EMPTY_UNIT_ID, and a missing context or cache fails with
     * NO_FILL. With no connection, a unit whose queue is missing or empty fails with NO_INTERNET,
     * but queued ads are still served offline. Every accepted path ends in notifyAdLoaded,
     * onLoadFailed, deliverAd or requestAd.
     */
    fun loadAd() {

        if (isLoading) {
            Logger.d("AdUnitController", "Already loading ad. Rejecting Request ${unitConfig.unitId}")
            return
        }
        isLoading = true
        loadingEvents.notifyObservers()
        // Recover From Destroyed State
        if (provider == null) {
            registerUnit()
        }

        // The valid-ad shortcut runs before the empty unit id check, so a reused container is
        // reported even for an empty id.
        if (isCurrentAdValid()) {
            Logger.d("AdUnitController", "Current ad is valid for ${unitConfig.unitId}")
            notifyAdLoaded()
            return
        }

        // If there is an empty unit id case then fire ad error event and skip ad loading
        if (unitConfig.unitId.isEmpty()) {
            onLoadFailed(AdInfo.EMPTY_UNIT_ID)
            return
        }

        // Cleared before fetching so resumeTimer does not resume a timer while the old ad is being
        // replaced.
        isAdLoaded = false

        // Without the SDK's context or an ad cache no ad can be had: the load fails, which clears
        // isLoading.
        GreedyGameAds.INSTANCE?.appConfig?.context?.let { context ->
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo

            // If there is no network and no queued ad for the unit, then fail with no internet.
            // Else, continue with requesting ad from cache
            if (!(activeNetwork != null && activeNetwork.isConnected)) {
                // Without a cache this check does nothing, and the load then ends in NO_FILL
                // below.
                provider?.let { adCache ->
                    val queue = adCache.adQueues[unitConfig.unitId]
                    if (queue == null || queue.isEmpty()) {
                        onLoadFailed(AdInfo.NO_INTERNET)
                        return
                    }
                }
            }

            // Set only on the path that reaches the cache, so the shortcut paths above do not
            // reset the timing baseline.
            loadStartTime = System.currentTimeMillis()
            isLoading = true

            provider?.let { adCache ->
                val appConfig = GreedyGameAds.INSTANCE?.appConfig!!
                val policy = refreshPolicy
                // Holding the cache's monitor keeps the release of the old ad and the queue
                // polling from interleaving with other code that synchronizes on the same cache.
                synchronized(adCache) {
                    // Release the unit's previous ad before serving the next one
                    val previousAd = adCache.activeAds.remove(unitConfig.unitId)
                    if (previousAd != null) {
                        val activeAd = previousAd.current
                        val partnerName = activeAd.partner?.name
                        if (partnerName == PartnerType.S2S_INTERSTITIAL.value ||
                            partnerName == PartnerType.S2S_BANNER.value
                        ) {
                            S2SAdRegistry.ads.remove(activeAd.sessionId)
                        } else if (partnerName == PartnerType.FACEBOOK.value ||
                            partnerName == PartnerType.FACEBOOK_BANNER.value ||
                            partnerName == PartnerType.FACEBOOK_INTERSTITIAL.value ||
                            partnerName == PartnerType.MOPUB.value ||
                            partnerName == PartnerType.ADMOB.value ||
                            partnerName == PartnerType.ADMOB_BANNER.value ||
                            partnerName == PartnerType.ADMOB_INTERSTITIAL.value
                        ) {
                            val mediationBase = adCache.mediationBases[activeAd.sessionId]
                            val message = if (mediationBase != null) {
                                mediationBase.destroy()
                                try {
                                    adCache.mediationBases.remove(activeAd.sessionId)
                                } catch (e: NullPointerException) {
                                    Logger.d("AdProvider", "NPE while removing mediation base from registry")
                                }
                                "Current Ad for ${unitConfig.unitId} is now destroyed"
                            } else {
                                "Current Ad for ${unitConfig.unitId} is null"
                            }
                            Logger.d("AdProvider", message)
                        }
                    }

                    // Serve the first unexpired queued ad, or request a new one when the queue runs dry
                    if (adCache.adQueues.containsKey(unitConfig.unitId) &&
                        adCache.adQueues[unitConfig.unitId]?.peek() != null
                    ) {
                        // Each pass takes one ad off the queue, so expired ads are consumed and
                        // never retried.
                        while (true) {
                            val queuedAd = adCache.adQueues[unitConfig.unitId]?.poll()
                            if (queuedAd == null) {
                                Logger.d("AdProvider", "Empty Ad Queue for unit ${unitConfig.unitId}. Doing Init")
                                adCache.requestAd(previousAd, appConfig, unitConfig, this, policy == RefreshPolicy.MANUAL)
                                break
                            }
                            // Example: fetchTime 10_000 and ttl 5_000 expire the ad once the time
                            // exceeds 15_000; at exactly 15_000 it is still served. When every
                            // queued ad has expired, poll returns null and a fresh request is
                            // made.
                            if (System.currentTimeMillis() > queuedAd.fetchTime + queuedAd.ttl) {
                                Logger.d(
                                    "AdProvider",
                                    "AdExpired ${queuedAd.current.sessionId} for Unit ${unitConfig.unitId}. Moving to next Ad"
                                )
                                val signal = AdInvalidSignal(
                                    sessionId = queuedAd.current.sessionId ?: "",
                                    adType = queuedAd.current.campaignId ?: "",
                                    reason = "Ad Expired"
                                )
                                AdInvalidSignalRequest(signal, null).execute()
                                continue
                            }
                            Logger.d("AdProvider", "Ad Found  ${queuedAd.current.sessionId}. Issuing success callback")
                            adCache.deliverAd(queuedAd, unitConfig.unitId)
                            break
                        }
                    } else {
                        Logger.d("AdProvider", "First Init Request ${unitConfig.unitId}. Doing Init")
                        adCache.requestAd(previousAd, appConfig, unitConfig, this, policy == RefreshPolicy.MANUAL)
                    }
                }
            } ?: onLoadFailed(AdInfo.NO_FILL)
        } ?: onLoadFailed(AdInfo.NO_FILL)
    }

    /**
     * Notifies the ad observers again, unless an ad is already being loaded.
     * */
    fun notifyLoadRequested() {
        if (isLoading) {
            Logger.d("AdUnitController", "Already Loading Ad. Rejecting loading current Ad ${unitConfig.unitId}")
            return
        }

        // Re-sends the held container to observers without fetching anything.
        adHolder.notifyObservers()
        isLoading = false
    }

    /**
     * A locked ad blocks the refresh entirely. Otherwise the current container is detached from
     * this controller's events and marked invalid before branching, so loadAd under AUTO skips its
     * valid-ad shortcut and goes to the cache.
     */
    fun refreshAd() {
        if (getCurrentAd()?.isLocked?.get() == true) {
            Logger.d("AdUnitController", "Ad is still locked. Cannot refresh ad")
            return
        }

        getCurrentAd()?.adEventHandler = null
        getCurrentAd()?.isValid = false

        when (refreshPolicy) {
            RefreshPolicy.AUTO -> {
                Logger.d("AdUnitController", "Loading ad on Refresh")
                loadAd()
            }

            RefreshPolicy.MANUAL -> {
                refreshEvents.set(RefreshEvent(true))
                refreshEvents.notifyObservers()
                Logger.d("AdUnitController", "Ready for Manual Refresh. Notifying Observers")
            }
        }
    }

    /**
     * onUiiClosed invalidates the current ad first. The refresh below then starts loading a new ad
     * under AUTO, only notifies observers under MANUAL, and does nothing while the ad is locked.
     */
    override fun onUiiClosedEvent(launchMode: LaunchMode) {
        onUiiClosed(launchMode)

        adEvents.set(AdEvent.CLOSED)
        adEvents.notifyObservers()

        refreshAd()
    }

    /**
     * Refreshes right away only when no refresh timer has been created for this controller.
     */
    override fun onAdUnlocked() {
        Logger.d("AdUnitController", "Ad UnLocked ${getCurrentAd()?.current?.sessionId}")
        if (refreshTimer == null) {
            refreshAd()
        }
    }

    override fun onAdLocked() {
        Logger.d("AdUnitController", "Ad Locked ${getCurrentAd()?.current?.sessionId}")
    }

    /**
     * Invalidating here makes the next loadAd fetch a new ad. With no current ad, the signal
     * carries the literal string "null" for session and type.
     */
    override fun onUiiClosed(launchMode: LaunchMode) {
        isUiiOpen = false
        getCurrentAd()?.isValid = false

        val signal = UiiClickSignal(
            id = "uii_close",
            sessionId = adHolder.get()?.current?.sessionId ?: "null",
            adType = adHolder.get()?.current?.campaignId ?: "null"
        )

        UiiClickSignalRequest(signal, null).execute()

        uiiEvents.set(UiiEvent.CLOSE)
        uiiEvents.notifyObservers()
    }

    override fun onUiiOpened(launchMode: LaunchMode) {

        // Resumes only if an ad is loaded and a timer exists.
        resumeTimer()

        isUiiOpen = true
        val signal = ImpressionSignal(
            id = "uii_open",
            sessionId = adHolder.get()?.current?.sessionId ?: "null",
            adType = adHolder.get()?.current?.campaignId ?: "null"
        )
        UiiOpenSignalRequest(signal, null).execute()

        uiiEvents.set(UiiEvent.OPEN)
        uiiEvents.notifyObservers()
    }

    override fun onLeftApplicationFromUii(launchMode: LaunchMode) {
        adEvents.set(AdEvent.LEFT_APPLICATION)
        adEvents.notifyObservers()
    }

    /*
    * Partner Interaction  call backs
    * */
    override fun onLeftApplication() {
        // Partner-reported leave-app and the UII leave-app broadcast both emit LEFT_APPLICATION.
        adEvents.set(AdEvent.LEFT_APPLICATION)
        adEvents.notifyObservers()
    }

    override fun onAdRequestFailed(adRequestError: AdInfo) {
        onLoadFailed(adRequestError)
    }

    /**
     * CLICKED is always emitted, and interstitial or app-open units also emit LEFT_APPLICATION. A
     * locked ad gets onLockedClick and no click report. The click is flagged invalid for the two
     * interstitial partner types listed, and for the four other listed types only after a partner
     * impression was given. For example, a banner type before its partner impression reports a
     * valid click.
     */
    override fun onAdClicked() {

        adEvents.set(AdEvent.CLICKED)
        adEvents.notifyObservers()

        if (unitConfig.adType == AdType.INTERSTITIAL || unitConfig.adType == AdType.APP_OPEN) {
            onLeftApplication()
        }

        if (getCurrentAd()?.isLocked?.get() == true) {
            getCurrentAd()?.current?.onLockedClick()
            return
        }

        val partnerName = getCurrentAd()?.current?.partner?.name

        val invalidClick = (partnerName == PartnerType.FACEBOOK_INTERSTITIAL.value ||
                partnerName == PartnerType.ADMOB_INTERSTITIAL.value ||
                ((partnerName == PartnerType.ADMOB.value ||
                        partnerName == PartnerType.ADMOB_BANNER.value ||
                        partnerName == PartnerType.FACEBOOK.value ||
                        partnerName == PartnerType.FACEBOOK_BANNER.value) &&
                        getCurrentAd()?.isPartnerImpressionGiven == true))

        fireClick(invalidClick)

    }

    /**
     * Reports the click with the invalid flag and loadStartTime, then notifies the ad. Does
     * nothing without a current ad.
     */
    fun fireClick(invalidClick: Boolean) {
        Logger.d("AdUnitController", "Click Fired for ${getCurrentAd()?.current?.sessionId}")
        getCurrentAd()?.current?.reportClick(invalidClick, loadStartTime)
        getCurrentAd()?.current?.onClicked()
    }

    override fun onUiiOpenedEvent(launchMode: LaunchMode) {
        onUiiOpened(launchMode)

        adEvents.set(AdEvent.OPENED)
        adEvents.notifyObservers()
    }

    /**
     * Registers this controller as the container's event handler before storing and announcing it.
     * Example: loadStartTime 1_000 and now 1_350 record a loadTime of 350. A zero or negative
     * difference leaves the previous loadTime unchanged.
     */
    override fun onAdContainerReady(adContainer: AdContainer) {
        adContainer.adEventHandler = this
        adHolder.set(adContainer)
        val end = System.currentTimeMillis()
        val diff = end - loadStartTime

        if (diff > 0) {
            unitConfig.measurements.loadTime = diff
        }
        notifyAdLoaded()
    }

    /**
     * Records the GG impression once per ad and fires its third party impression trackers.
     * For a partner impression the refresh timer is started, or resumed if the
     * impression was already recorded.
     * */
    fun fireImpression(isPartnerImpression: Boolean) {
        val currentAd = getCurrentAd()
        if (currentAd != null && !currentAd.isImpressionGiven) {
            Logger.d(
                "AdUnitController",
                "GG Impression Fired for ${getCurrentAd()?.current?.sessionId} for ${unitConfig.unitId}"
            )

            // Measured from the start of the cache request, not from when the ad was shown.
            unitConfig.measurements.impressionTime = System.currentTimeMillis() - loadStartTime

            val signal = ImpressionSignal(
                sessionId = adHolder.get()?.current?.sessionId ?: "null",
                adType = adHolder.get()?.current?.campaignId ?: "null",
                measurement = unitConfig.measurements
            )

            // Fire Signal
            ImpressionSignalRequest(signal, null).execute()

            getCurrentAd()?.current?.impressionTrackers?.forEach { url ->
                val map = LinkedHashMap<String, String>()
                // Each tracker url is requested once with an empty parameter map.
                TrackerRequest(url, map).execute()
            }

            // Set after the signals so a second call for the same container takes the else branch.
            getCurrentAd()?.let { it.isImpressionGiven = true }

            if (isPartnerImpression && refreshTimer == null) {
                Logger.d("AdUnitController", "Starting timer for ${getCurrentAd()?.current?.sessionId} ")
                val refreshTime = getCurrentAd()?.current?.refreshTime
                // A null refreshTime gives 60000 ms. Otherwise the floor is 30000 ms, so 20000
                // becomes 30000 and 45000 stays 45000. The timer is built with a 1000 ms interval.
                val refreshTimeout = if (refreshTime == null) 60000L else Math.max(30000L, refreshTime)
                refreshTimer = AdRefreshTimer(this, refreshTimeout, 1000L).apply { start() }
            }
        } else {
            Logger.d(
                "AdUnitController",
                "GG Impression already recorded for ${getCurrentAd()?.current?.sessionId} for ${unitConfig.unitId}"
            )

            // Resume timer
            if (isPartnerImpression) {
                resumeTimer()
            }
        }
    }

    /**
     * Together with notifyAdLoaded and onDestroy, this is where isLoading is cleared, which lets
     * the next loadAd through. The error is set before notifying so observers read it.
     */
    fun onLoadFailed(adRequestError: AdInfo) {
        Logger.d("AdUnitController", "Ad Loading failed ${unitConfig.unitId}")
        isLoading = false
        isAdLoaded = false
        adRequestErrors.set(adRequestError)
        adRequestErrors.notifyObservers()
    }

    override fun onPartnerImpression() {

        Logger.d(
            "AdUnitController",
            "Partner Impression Fired for ${getCurrentAd()?.current?.sessionId} for ${unitConfig.unitId}"
        )

        // False when the impression arrives while the UII screen is open.
        isPartnerImpressionFired = !isUiiOpen

        // The partner_imp signal goes out once per container, while IMPRESSION below is emitted on
        // every call.
        if (getCurrentAd()?.let { !it.isPartnerImpressionGiven } == true) {
            getCurrentAd()?.isPartnerImpressionGiven = true

            if (getCurrentAd() == null) {
                Logger.d("AdUnitController", "Session Id is null. Not sending signal. Signal to be sent from mediation base")
            } else {
                val signal = ImpressionSignal(
                    id = "partner_imp",
                    sessionId = adHolder.get()?.current?.sessionId ?: "null",
                    adType = adHolder.get()?.current?.campaignId ?: "null",
                    partnerName = adHolder.get()?.current?.partner?.name
                )

                ImpressionSignalRequest(signal, null).execute()
            }
        }

        adEvents.set(AdEvent.IMPRESSION)
        adEvents.notifyObservers()
    }

    /**
     * Clearing isLoading and provider lets a later loadAd be accepted and re-register with the
     * cache. The unit's queue and listener entries in the cache are left in place.
     */
    override fun onDestroy() {
        refreshTimer?.cancel()
        refreshTimer = null
        adHolder.set(null)
        provider = null
        isLoading = false
        destroyEvents.set(DestroyEvent())
        destroyEvents.notifyObservers()
        destroyEvents.set(null)
    }

    /**
     * Called on UII open and on repeated partner impressions; it has no effect while no ad is
     * loaded or no timer exists.
     */
    fun resumeTimer() {
        Logger.d("AdUnitController", "Resuming timer. Is Ad Loaded? $isAdLoaded")
        if (isAdLoaded) {
            refreshTimer?.resume()
        }
    }

}
