/*
 * Fetches Firebase Remote Config and turns the result into ad and game settings. The results are
 * kept in three places: the mValues snapshot that most getters read, package static fields that
 * other classes read directly, and SharedPreferences entries written through the bridge, which
 * getMediatorPriority falls back to before a snapshot exists. One instance is shared, and its
 * bridge is set when that instance is first created. Most getters return a
 * RemoteConfigDefaultValues constant when there is no snapshot, the key is absent or the value
 * can't be parsed. In the fetch callback, setValues must run before the handlers that read
 * mValues.
 */
package com.nortarix.global_module.remoteconfig;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.Interval;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManger
{
	/**
	 * Public and static, but assigned only when the singleton is created. It stays null if the
	 * no-argument getInstance ran first, and then every preference write is skipped and every read
	 * is answered without preferences.
	 */
	public static BridgeInterfaceHeader mAppModulesBridge;

	private final String CLASS_NAME = RemoteConfigManger.class.getSimpleName();
	/**
	 * Snapshot of all fetched parameters, sorted by key. It is null until the first successful
	 * fetch and is not replaced by later fetches (see setValues).
	 */
	private Map<String, FirebaseRemoteConfigValue> mValues;
	/**
	 * Starts as Java's default false, not the default constant, until a successful fetch parses
	 * the promotional dialog JSON.
	 */
	private static boolean sShowPromotionalDialog;
	/**
	 * Compared with the campaign id passed to shouldShowPromotionalDialog; only the dialog for
	 * this id may show.
	 */
	private static int     sPromotionalDialogCampaignId = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID;

	/**
	 * None selects no config key and ends at 0 in the preference and no-bridge branches of
	 * getMediatorPriority.
	 */
	public enum Selectors
	{
		Banner,
		Interstitial,
		RewardedVideo,
		None
	}

	private RemoteConfigManger(BridgeInterfaceHeader appModuleBridge)
	{
		mAppModulesBridge = appModuleBridge;
	}

	/**
	 * Read by the bridge's getVideoPopupPlaces; no method in this class reassigns it.
	 */
	static String popupArray =RemoteConfigDefaultValues.Ads.POP_UP_ARRAY;
	/**
	 * These start at their defaults. RCStartPresentMove is rewritten on every fetch callback,
	 * success or failure, while the three OOM values change only through
	 * parseVideoFocusedOOMConfig.
	 */
	static int RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE,sOOMvideoFocusedCool = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_COOL,sOOMvideoFocusedCap = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_CAP,sOOMvideoFocusedTimer = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_TIMER;
	/**
	 * Java's default false until parseVideoFocusedOOMConfig runs, rather than
	 * VIDEO_FOCUSED_OOM_ACTIVE.
	 */
	static boolean sIsOOMvideoFocusedOn;
	private static RemoteConfigManger sInstance;

	/**
	 * Creates the instance on the first call only. A bridge passed once the instance exists is
	 * ignored, so the first caller decides whether preferences are available.
	 */
	public static RemoteConfigManger getInstance(final BridgeInterfaceHeader appModuleBridge)
	{
		if (sInstance == null)
		{
			sInstance = new RemoteConfigManger(appModuleBridge);
		}

		return sInstance;
	}

	/**
	 * If this runs before getInstance(bridge), the instance is built with a null bridge and the
	 * later bridge argument is ignored.
	 */
	public static RemoteConfigManger getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new RemoteConfigManger(null);
		}

		return sInstance;
	}

	/**
	 * Returns the default when there is no snapshot, the key is absent or asLong can't parse the
	 * value. The (int) cast keeps the low 32 bits, so 4294967301 (2^32 + 5) becomes 5.
	 */
	int getInterstitialCoolDown()
	{
		int ret = RemoteConfigDefaultValues.Ads.INTERSTITIAL_COOL_DOWN;

		if (valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue interstitialCoolDownTime = mValues.get(
					RemoteConfigKeys.Ads.INTERSTITIAL_COOL_DOWN);

			if (interstitialCoolDownTime != null)
			{
				try
				{
					ret = (int) interstitialCoolDownTime.asLong();
				}
				catch (IllegalArgumentException e)
				{
					// assign default value
				}
			}
		}

		return ret;
	}
	/**
	 * Applies the fetch settings, then fetches and activates. All results are handled in the
	 * completion callback, never synchronously, and fetchCompletedListener may be null.
	 */
	public void fetchFireBaseRemoteConfig(final Activity activity, final OnFireBaseRemoteConfigFetchCompleted fetchCompletedListener)
	{
		final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// Within the minimum fetch interval, Firebase serves cached values instead of fetching
		// from the network.
		final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(getFetchTimeInterval())
				.build();

		firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		final Task<Boolean> task = firebaseRemoteConfig.fetchAndActivate();


		// Registering with the activity drops the listener when that activity stops, so a late
		// completion may never reach fetchCompletedListener.
		task.addOnCompleteListener(activity, new OnCompleteListener<Boolean>()
		{
			@Override
			public void onComplete(
					final Task<Boolean> task)
			{
				if (task.isSuccessful())
				{
					// True when newly fetched values were activated, false when the active set was
					// already current; it is only logged.
					final boolean updated = task.getResult();
					// Must run before handleNativeAdsRemoteConfig and handleAdMediatorPriority,
					// which read mValues rather than firebaseRemoteConfig.
					setValues(firebaseRemoteConfig);
					Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG,
							String.format(Locale.getDefault(), "%s, Config params updated: %b",
									CLASS_NAME,
									updated));

					Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG,
							String.format(Locale.getDefault(), "%s, Fetch and activate succeeded",
									CLASS_NAME));
					handleWaterFallRemoteConfig(firebaseRemoteConfig);
					handleNativeAdsRemoteConfig();

                    try {
                        // getString gives an empty string for a missing key, and parseInt rejects
                        // it. A missing, empty or non-numeric testparam therefore falls back to
                        // the default, while "12" gives 12.
                        RCStartPresentMove = Integer.parseInt(firebaseRemoteConfig.getString("testparam"));
                    }
                    catch (NumberFormatException nfe) {
                        RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE;
                    }

					handleAdMediatorPriority();
					// These two read firebaseRemoteConfig directly and rewrite all of their static
					// fields on every successful fetch.
					activateVideoFocusedOOM(firebaseRemoteConfig);
					activatePromotionalDialogConfig(firebaseRemoteConfig);

					if (fetchCompletedListener != null)
					{
						// Called only after every handler has run, so the listener sees the
						// updated static fields and preference values.
						fetchCompletedListener.onFetchCompleted(true);
					}
				}
				else
				{
					Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG,
							String.format(Locale.getDefault(), "%s, Fetch failed", CLASS_NAME));

					// Only this value is reset on failure; the snapshot, OOM and promotional
					// fields keep what they had.
					RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE;

					if (fetchCompletedListener != null)
					{
						fetchCompletedListener.onFetchCompleted(false);
					}
				}
			}
		});
	}
	/**
	 * Copies each mediator priority into preferences, so getMediatorPriority can read it before
	 * the next fetch fills mValues. Unparsable values leave the stored priority unchanged.
	 * Without a bridge nothing is copied.
	 */
	private void handleAdMediatorPriority()
	{
		if (valuesMapIsValid() && modulesBridgeIsValid())
		{
			final FirebaseRemoteConfigValue bannerPriority = mValues.get(
					RemoteConfigKeys.Ads.MEDIATOR_BANER_PREORITY);

			if (bannerPriority != null)
			{
				try
				{
					// asLong throws IllegalArgumentException for non-numeric text, which is caught
					// below. A value of 2 is stored as 2, and the three keys are handled
					// independently, so one bad value does not block the others.
					final int priority = (int) bannerPriority.asLong();

					mAppModulesBridge.getSharedPreferncesInstance()
									 .edit()
									 .putInt(RemoteConfigKeys.Ads.MEDIATOR_BANER_PREORITY, priority)
									 .apply();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
			}

			final FirebaseRemoteConfigValue interstitialPriority = mValues.get(
					RemoteConfigKeys.Ads.MEDIATOR_INTERSTITIAL_PREORITY);

			if (interstitialPriority != null)
			{
				try
				{
					final int priority = (int) interstitialPriority.asLong();

					mAppModulesBridge.getSharedPreferncesInstance()
									 .edit()
									 .putInt(RemoteConfigKeys.Ads.MEDIATOR_INTERSTITIAL_PREORITY, priority)
									 .apply();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
			}

			final FirebaseRemoteConfigValue rvPriority = mValues.get(
					RemoteConfigKeys.Ads.MEDIATOR_RV_PREORITY);

			if (rvPriority != null)
			{
				try
				{
					final int priority = (int) rvPriority.asLong();

					mAppModulesBridge.getSharedPreferncesInstance()
									 .edit()
									 .putInt(RemoteConfigKeys.Ads.MEDIATOR_RV_PREORITY, priority)
									 .apply();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	private boolean modulesBridgeIsValid()
	{
		return mAppModulesBridge != null;
	}

	/**
	 * Copies getAll into a TreeMap so the log lists keys alphabetically. Only the first call fills
	 * mValues; later calls keep the earlier snapshot and just log it.
	 */
	private void setValues(final FirebaseRemoteConfig firebaseRemoteConfig)
	{
		if (mValues == null)
		{
			mValues = new TreeMap<>(firebaseRemoteConfig.getAll());
		}

		Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG,
				String.format(Locale.getDefault(), "\n%s, setting values to %s",
						CLASS_NAME,
						getValuesAsString()));
	}

	/**
	 * Formats mValues as one "key --- > value" line per entry for logging. It assumes mValues is
	 * non-null, which setValues ensures before calling it.
	 */
	private String getValuesAsString()
	{
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n{");

		for (Map.Entry<String, FirebaseRemoteConfigValue> entry : mValues.entrySet())
		{
			stringBuilder.append("\n    ");
			final String key = entry.getKey();
			stringBuilder.append(key);
			stringBuilder.append("  ");

			// pad the key with dashes so the values line up
			for (int i = key.length(); i < 60; i++)
			{
				stringBuilder.append("-");
			}

			// A 10-character key gets 50 dashes; keys of 60 or more characters get none, so their
			// values don't line up.
			stringBuilder.append(">  ");
			final FirebaseRemoteConfigValue value = entry.getValue();

			try
			{
				stringBuilder.append(value.asString());
			}
			catch(Exception e)
			{
				// Keeps one unreadable value from aborting the whole log string.
				stringBuilder.append("COULD NOT PARSE VALUE AS STRING");
			}
		}

		stringBuilder.append("\n}");

		return stringBuilder.toString();
	}

	/**
	 * Minimum fetch interval in seconds: the Interval helpers are given 4 seconds when logging is
	 * enabled and 6 hours otherwise.
	 */
	private long getFetchTimeInterval()
	{
		return Logger.isLoggingEnabled()
				? Interval.getSecondsFromSeconds(4L)
				: Interval.getSecondsFromHours(6L);
	}

	private void handleWaterFallRemoteConfig(final FirebaseRemoteConfig firebaseRemoteConfig)
	{
        // Only the exact string "1" enables the waterfall. "true", " 1" or a missing key (empty
        // string) all give false.
        final boolean isEnabled = firebaseRemoteConfig.getString(RemoteConfigKeys.Ads.KEY_WATER_FALL).contentEquals("1");

		Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, "%s, Received update from " +
				"FireBase, water fall is %b", CLASS_NAME, isEnabled);

		// With no bridge or no preferences, the result is only logged and nothing is persisted.
		if(modulesBridgeIsValid() && mAppModulesBridge.getSharedPreferncesInstance() != null)
		{
			mAppModulesBridge.getSharedPreferncesInstance()
							 .edit()
							 .putBoolean(RemoteConfigKeys.Ads.KEY_WATER_FALL, isEnabled)
							 .apply();
		}
	}

	private void handleNativeAdsRemoteConfig()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue useNativeAds = mValues.get(RemoteConfigKeys.Ads.USE_NATIVE_ADS);

			if(useNativeAds != null)
			{
				// Persists the flag so that isNativeAdsEnabled can fall back to it when the
				// snapshot's value can't be parsed.
				final SharedPreferences sharedPref = modulesBridgeIsValid() ? mAppModulesBridge.getSharedPreferncesInstance() : null;

				if(sharedPref != null)
				{
					try
					{
						// asBoolean throws IllegalArgumentException for text it can't read as a
						// boolean; the stored flag then stays as it was.
						final boolean useNative = useNativeAds.asBoolean();

						sharedPref.edit()
								  .putBoolean(RemoteConfigKeys.Ads.USE_NATIVE_ADS, useNative)
								  .apply();
					}
					catch(IllegalArgumentException e)
					{

					}
				}
			}
		}
	}

	/**
	 * Returns the snapshot value, or the default when there is no snapshot, no key or an
	 * unparsable value.
	 */
	public boolean isInactiveInterstitialEnabled()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue useInactiveInterstitial = mValues.get(RemoteConfigKeys.Ads.USE_INACTIVE_INTERSTITIAL);
			if(useInactiveInterstitial != null)
			{
				try
				{
					return useInactiveInterstitial.asBoolean();
				}
				catch (IllegalArgumentException e)
				{
					// assign default value
					return RemoteConfigDefaultValues.Ads.ENABLE_INACTIVE_INTERSTITIAL;
				}
			}
		}
		return RemoteConfigDefaultValues.Ads.ENABLE_INACTIVE_INTERSTITIAL;
	}

	/**
	 * Same lookup as getInterstitialCoolDown, with its own key and default; the (int) cast also
	 * truncates out-of-range longs here.
	 */
	public int getInactiveInterstitialCoolDown()
	{
		int ret = RemoteConfigDefaultValues.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN;
		if (valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue inactiveInterstitialCoolDown = mValues.get(
					RemoteConfigKeys.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN);

			if (inactiveInterstitialCoolDown != null)
			{
				try
				{
					ret = (int) inactiveInterstitialCoolDown.asLong();
				}
				catch (IllegalArgumentException e)
				{
					// assign default value
				}
			}
		}
		return ret;
	}

	/**
	 * Maps the waterfall mediator setting to a name. An empty or absent value gives the default,
	 * exactly "admob" gives "AdMob", and any other text, including "AdMob" in mixed case, gives
	 * "IronSource".
	 */
	public String getMediatoPriority()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue activeMediator = mValues.get(RemoteConfigKeys.Ads.WATER_MEDIATOR_PRIORITY);

			if(activeMediator != null)
			{
				final String mediator = activeMediator.asString();
				if(TextUtils.isEmpty(mediator))
				{
					return RemoteConfigDefaultValues.Ads.WATER_FALL_MEDIATOR_PRIORITY;
				}
				// "AdMob".toLowerCase() is "admob", and contentEquals is case-sensitive, so only
				// the lowercase spelling matches.
				if("AdMob".toLowerCase().contentEquals(mediator))
				{
					return "AdMob";
				}
				return "IronSource";
			}
		}

		return RemoteConfigDefaultValues.Ads.WATER_FALL_MEDIATOR_PRIORITY;
	}

	public boolean shouldShowPreInterstitialLayer()
	{
		if (valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue usePreInterLayer = mValues.get(RemoteConfigKeys.Ads.USE_PRE_INTERSTITIAL_LAYER);
			if (usePreInterLayer != null)
			{
				try
				{
					return usePreInterLayer.asBoolean();
				}
				catch (IllegalArgumentException e)
				{
					return RemoteConfigDefaultValues.Ads.USE_PRE_INTER_LAYER;
				}
			}
		}
		return RemoteConfigDefaultValues.Ads.USE_PRE_INTER_LAYER;
	}

	/**
	 * False before the first successful fetch and when Firebase returned no parameters, which
	 * sends every caller down its default path.
	 */
	private boolean valuesMapIsValid()
	{
		return ((mValues != null) && !mValues.isEmpty());
	}

	/**
	 * Unlike the other flags, an unparsable value falls back to the flag stored earlier by
	 * handleNativeAdsRemoteConfig, then to the default. With no snapshot, the stored flag is not
	 * consulted.
	 */
	public boolean isNativeAdsEnabled()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue useNativeAds = mValues.get(RemoteConfigKeys.Ads.USE_NATIVE_ADS);

			if(useNativeAds != null)
			{
				try
				{
					return useNativeAds.asBoolean();
				}
				catch (IllegalArgumentException e)
				{
					if (modulesBridgeIsValid())
					{
						return mAppModulesBridge.getSharedPreferncesInstance().
								getBoolean(RemoteConfigKeys.Ads.USE_NATIVE_ADS, RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS);
					}
					else
					{
						return RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
					}
				}
			}
		}

		return RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
	}

	/**
	 * Package-private; the bridge logs its answer and forwards it.
	 */
	int getMinimumLevelToShowInterFrom()
	{
		int ret = RemoteConfigDefaultValues.Ads.MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM;

		if (valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue minimumLevel = mValues.get(
					RemoteConfigKeys.Ads.MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM);

			if (minimumLevel != null)
			{
				try
				{
					ret = (int) minimumLevel.asLong();
				}
				catch (IllegalArgumentException e)
				{
					// assign default value
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the live snapshot itself, which is null before the first successful fetch.
	 */
	public Map<String, FirebaseRemoteConfigValue> getValues()
	{
		return mValues;
	}

	/**
	 * Expects an object with integer fields "on" and "campaign_id", so {"on": 1, "campaign_id": 7}
	 * shows campaign 7. Any "on" value other than 1 turns the dialog off. A missing or non-integer
	 * field resets both fields to their defaults, even if "on" was already read.
	 */
	private void parsePromotionalDialogConfig(final String jsonStr)
	{
		try
		{
			final JSONObject json = new JSONObject(jsonStr);
			sShowPromotionalDialog = json.getInt("on") == 1;
			sPromotionalDialogCampaignId = json.getInt("campaign_id");
		}
		catch (JSONException e)
		{
			sShowPromotionalDialog = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_ACTIVE;
			sPromotionalDialogCampaignId = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID;
			e.printStackTrace();
		}
	}

	private void activatePromotionalDialogConfig(final FirebaseRemoteConfig firebaseRemoteConfig)
	{
		String jsonStr = firebaseRemoteConfig.getString(RemoteConfigKeys.Ads.FIREBASE_PARAMETER_PROMOTIONAL_DIALO);

		// Both an empty value and the literal "NotInUsa" are replaced by the bundled default JSON
		// before parsing.
		if (TextUtils.isEmpty(jsonStr)||"NotInUsa".contentEquals(jsonStr))
		{
			jsonStr = RemoteConfigDefaultValues.Ads.FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG;
		}

		parsePromotionalDialogConfig(jsonStr);
	}

	/**
	 * Reads the OOM JSON parameter, substitutes the default JSON when it is empty, and parses it
	 * into the four static OOM fields.
	 */
	private void activateVideoFocusedOOM(final FirebaseRemoteConfig firebaseRemoteConfig)
	{
		String jsonStr = firebaseRemoteConfig.getString(RemoteConfigKeys.Ads.FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED);

		Logger.logmsg(Logger.FIREBASE,"FireBase OOM video focused fetched successful, configuration is "+jsonStr);

		if (TextUtils.isEmpty(jsonStr))
		{
			jsonStr = RemoteConfigDefaultValues.Ads.FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT;
			Logger.logmsg(Logger.FIREBASE,"FireBase OOM video focused params receivied are empty, usign default config which is "+RemoteConfigDefaultValues.Ads.FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT);
		}

		parseVideoFocusedOOMConfig(jsonStr);
	}

	private void parseVideoFocusedOOMConfig(final String jsonStr)
	{
		try
		{
			final JSONObject json = new JSONObject(jsonStr);
			// Only the exact flow value "video_focused" turns the feature on; any other string
			// turns it off.
			sIsOOMvideoFocusedOn = "video_focused".contentEquals(json.getString(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_FLOW));
			// A missing key or non-integer value throws here and sends all four fields back to
			// their defaults, including any already set above.
			sOOMvideoFocusedTimer = json.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_TIMER);
			sOOMvideoFocusedCap = json.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_CAP);
			sOOMvideoFocusedCool = json.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_COOL);
			Logger.logmsg(Logger.FIREBASE, "Parses json string successfully");
		}
		catch (JSONException e)
		{
			Logger.logmsg(Logger.FIREBASE, "Failed to parse json string using default values");
			sIsOOMvideoFocusedOn = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_ACTIVE;
			sOOMvideoFocusedTimer = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_TIMER;
			sOOMvideoFocusedCap=RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_CAP;
			sOOMvideoFocusedCool=RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_COOL;
			e.printStackTrace();
		}
	}

	/**
	 * With a bridge, all four conditions must hold: the flag is on, this campaign is not yet
	 * marked shown in preferences, the bridge's hasVideoAd returns true, and the id matches the
	 * configured campaign. For campaign 3 the marker key is "campaign_id_3". Without a bridge,
	 * only the flag and the id matter.
	 */
	boolean shouldShowPromotionalDialog(final int campaignId)
	{
		if (modulesBridgeIsValid())
		{
			boolean isNewCampaign = !mAppModulesBridge.getSharedPreferncesInstance().
																	  getBoolean(
																			  "campaign_id" + "_" +
																					  campaignId,
																			  false);

			boolean hadLoadedVideo = mAppModulesBridge.hasVideoAd();

			boolean isSameAsSpinnersCampaign = sPromotionalDialogCampaignId == campaignId;
			return sShowPromotionalDialog && isNewCampaign && hadLoadedVideo && isSameAsSpinnersCampaign;
		}
		else
		{
			if (sPromotionalDialogCampaignId == campaignId)
			{
				return sShowPromotionalDialog;
			}

			return false;
		}
	}

	/**
	 * Marks campaign_id_<id> as shown, which makes shouldShowPromotionalDialog return false for
	 * that id afterwards, and logs an analytics event. Without a bridge nothing is recorded, so
	 * later checks keep answering from the flag and id alone.
	 */
	void setShouldShowPromotionalDialog(final int campaignId)
	{
		if (modulesBridgeIsValid())
		{
			mAppModulesBridge.getSharedPreferncesInstance()
							 .edit()
							 .putBoolean(
									 "campaign_id" + "_" +
											 campaignId,
									 true)
							 .apply();

			mAppModulesBridge.getFireBaseAnalyticsInstance().logEvent("Promotional_dailog_open", null);
		}
	}

	/**
	 * Same snapshot lookup and fallback as the other boolean flags, for the no-fill interstitial
	 * switch.
	 */
	public boolean shouldUseInterstitialInsteadOfRvWhenNoFill()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue shouldUseInterstitial =
					mValues.get(RemoteConfigKeys.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL);

			if(shouldUseInterstitial != null)
			{
				try
				{
					return shouldUseInterstitial.asBoolean();
				}
				catch (IllegalArgumentException e)
				{
					return RemoteConfigDefaultValues.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL;
				}
			}
		}

		return RemoteConfigDefaultValues.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL;
	}

	/**
	 * The empty catch leaves max_lvl at the default for unparsable values, and the (int) cast
	 * truncates out-of-range longs.
	 */
	public int getSuperBoostMaxLevel()
	{
		int max_lvl = RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_LEVEL;
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue super_max_lvl = mValues.get(RemoteConfigKeys.Ads.SUPPER_BOOST_MAX_LEVEL);
			if (super_max_lvl != null)
			{
				try {
					max_lvl = (int) super_max_lvl.asLong();
				}
				catch (IllegalArgumentException e) {}
			}
		}
		return max_lvl;
	}

	/**
	 * Same pattern as getSuperBoostMaxLevel, with the max-step key and default.
	 */
	public int getSuperBoostMaxStep()
	{
		int max_step = RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_STEP;
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue super_max_step = mValues.get(RemoteConfigKeys.Ads.SUPPER_BOOST_MAX_STEP);
			if (super_max_step != null)
			{
				try {
					max_step = (int) super_max_step.asLong();
				}
				catch (IllegalArgumentException e) {}
			}
		}
		return max_step;
	}

	public boolean shouldUseInviteFriends()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue useInviteFriends = mValues.get(RemoteConfigKeys.Ads.ENABLE_INVITE_FRIENDS);
			if(useInviteFriends != null)
			{
				try {
					return useInviteFriends.asBoolean();
				}catch (IllegalArgumentException e){
					return RemoteConfigDefaultValues.Ads.ENABLE_INVITE_FRIENDS;
				}
			}
		}
		return RemoteConfigDefaultValues.Ads.ENABLE_INVITE_FRIENDS;
	}

	/**
	 * Resolves the config key for the selector, then takes one of three paths. With a snapshot, it
	 * returns the fetched value, or 0 if absent or unparsable. Without a snapshot or bridge, it
	 * returns the fixed answer below. Otherwise it returns the value stored by
	 * handleAdMediatorPriority, or that key's default.
	 */
	public int getMediatorPriority(final Selectors selector)
	{
		String firebaseKey = "";
		switch (selector)
		{
			case Banner:
				firebaseKey    = RemoteConfigKeys.Ads.MEDIATOR_BANER_PREORITY;
				break;
			case Interstitial:
				firebaseKey    = RemoteConfigKeys.Ads.MEDIATOR_INTERSTITIAL_PREORITY;
				break;
			case RewardedVideo:
				firebaseKey    = RemoteConfigKeys.Ads.MEDIATOR_RV_PREORITY;
				break;
		}

		// A snapshot that lacks the key ends at the final return 0, not at the stored preference.
		if (valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue mediatorPriority = mValues.get(firebaseKey);
			if (mediatorPriority != null)
			{
				try
				{
					return (int) mediatorPriority.asLong();
				}
				catch (IllegalArgumentException e)
				{
					return 0;
				}
			}
		}
		else if (!modulesBridgeIsValid())
		{
			// Without a bridge nothing was stored, so the stored-priority default applies.
			return selector == Selectors.None ? 0 : 1;
		}
		else
		{
			// None reaches the empty default case and falls through to the final return 0.
			switch (selector)
			{
				case Banner:
					return mAppModulesBridge.getSharedPreferncesInstance().
													 getInt(
															 RemoteConfigKeys.Ads.MEDIATOR_BANER_PREORITY,
															 RemoteConfigDefaultValues.Ads.MEDIATOR_BANER_PREORITY);
				case Interstitial:
					return mAppModulesBridge.getSharedPreferncesInstance().
													 getInt(
															 RemoteConfigKeys.Ads.MEDIATOR_INTERSTITIAL_PREORITY,
															 RemoteConfigDefaultValues.Ads.MEDIATOR_INTERSTITIAL_PREORITY);
				case RewardedVideo:
					return mAppModulesBridge.getSharedPreferncesInstance().
													 getInt(
															 RemoteConfigKeys.Ads.MEDIATOR_RV_PREORITY,
															 RemoteConfigDefaultValues.Ads.MEDIATOR_RV_PREORITY);
				default:
			}
		}

		return 0;
	}

	/**
	 * Maps "MAP", "LEVEL_CLEAR" and "LEVEL_START" to their keys. Any other placement, an absent
	 * key or an unparsable value uses the per-placement default. placement must be non-null once a
	 * snapshot exists, since contentEquals is called on it.
	 */
	public boolean shouldUseBannersOnSpecialLocations(final String placement)
	{
		if(valuesMapIsValid())
		{
			String key = null;
			if(placement.contentEquals("MAP"))
			{
				key = RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_MAP;
			}
			else if(placement.contentEquals("LEVEL_CLEAR"))
			{
				key = RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_CLEAR;
			}
			else if(placement.contentEquals("LEVEL_START"))
			{
				key = RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_START;
			}
			if(TextUtils.isEmpty(key))
			{
				return RemoteConfigDefaultValues.Ads.shouldUseBannersOnSpecialLocations(placement);
			}
			final FirebaseRemoteConfigValue activeBanner = mValues.get(key);
			if(activeBanner != null)
			{
				try
				{
					return activeBanner.asBoolean();
				}
				catch (IllegalArgumentException e)
				{
					return RemoteConfigDefaultValues.Ads.shouldUseBannersOnSpecialLocations(placement);
				}

			}
		}

		return RemoteConfigDefaultValues.Ads.shouldUseBannersOnSpecialLocations(placement);
	}

	/**
	 * Snapshot flag for the tournament button animation, with the usual default for no snapshot,
	 * no key or an unparsable value.
	 */
	public boolean getTournamentBtnAnimActive()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue tournamentBtnAnimActive = mValues.get(
					RemoteConfigKeys.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH);
			if(tournamentBtnAnimActive != null)
			{
				try {
					return tournamentBtnAnimActive.asBoolean();
				}catch (IllegalArgumentException e){
					return RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH;
				}
			}
		}
		return RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH;
	}

	/**
	 * Same lookup and fallback as getTournamentBtnAnimActive, for the cup animation key.
	 */
	public boolean getCupAnimActiveOnTournamentBtn()
	{
		if(valuesMapIsValid())
		{
			final FirebaseRemoteConfigValue cupAnimActive = mValues.get(
					RemoteConfigKeys.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE);
			if(cupAnimActive != null)
			{
				try {
					return cupAnimActive.asBoolean();
				}catch (IllegalArgumentException e){
					return RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE;
				}
			}
		}
		return RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE;
	}

}
