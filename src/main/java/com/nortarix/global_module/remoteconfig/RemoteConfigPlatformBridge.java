/*
 * Static entry points with no state of their own. Each method either forwards to the
 * RemoteConfigManger singleton or reads one of its package static fields, so answers reflect the
 * last successful fetch or the initial defaults. Calls through getInstance() create the singleton
 * without a bridge if nothing created it earlier, which turns off its preference-backed paths.
 */
package com.nortarix.global_module.remoteconfig;

import com.nortarix.global_module.Logger;

public class RemoteConfigPlatformBridge
{
	public static int getInterstitialCoolDown()
	{
		return RemoteConfigManger.getInstance().getInterstitialCoolDown();
	}

	/**
	 * Returns the fetched use_native_ads value, or the compile-time default without one.
	 */
	public static boolean nativeAdsRemoteConfigValueEnabled()
	{
		return RemoteConfigManger.getInstance().isNativeAdsEnabled();
	}

	/**
	 * The only forwarder that logs its answer.
	 */
	protected static int getMinimumLevelToShowInterstitialFrom()
	{
		final int ret = RemoteConfigManger.getInstance().getMinimumLevelToShowInterFrom();

		Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, "Cpp code asks java for " +
				"MinimumLevelToShowInterstitialFrom. Answer is %d.",
				ret);

		return ret;
	}

	public static  boolean getIsVideoFocusedOOMon()
	{
		// Static field reads like these need no instance; until a fetch parses the OOM JSON they
		// return false or the defaults.
		return RemoteConfigManger.sIsOOMvideoFocusedOn;
	}

	public static  int getRoboOutMovesTimer()
	{
		return RemoteConfigManger.sOOMvideoFocusedTimer;
	}

	public static  int getRoboOutMovesMoveAmount()
	{
		// Always 0; it reads no config.
		return 0;
	}

	public static  int getRoboOutMovesCap()
	{
		return RemoteConfigManger.sOOMvideoFocusedCap;
	}

	public static  int getInterAfterRVcooldown()
	{
		return RemoteConfigManger.sOOMvideoFocusedCool;
	}

	public static boolean shouldShowPromotionalDialog(final int campaignId)
	{
		return RemoteConfigManger.getInstance().shouldShowPromotionalDialog(campaignId);
	}

	public static void setShownPromotionalDailod(final int campaignId)
	{
		RemoteConfigManger.getInstance().setShouldShowPromotionalDialog(campaignId);
	}

	public static int getStartPresentMove()
	{
		// Reset to its default whenever a fetch fails or testparam is not an integer.
		return RemoteConfigManger.RCStartPresentMove;
	}

	public static String getVideoPopupPlaces()
	{
		return RemoteConfigManger.popupArray;
	}
	
	public static int getSuperBoostMaxLevel(){
		return RemoteConfigManger.getInstance().getSuperBoostMaxLevel();}

	public static int getSuperBoostMaxStep(){
		return RemoteConfigManger.getInstance().getSuperBoostMaxStep();}

	public static boolean getIfSpecificBannerIsActive(String placement){
		return RemoteConfigManger.getInstance().shouldUseBannersOnSpecialLocations(placement);}

	public static boolean getTournamentBtnAnimActive(){
		return RemoteConfigManger.getInstance().getTournamentBtnAnimActive();
	}

	public static boolean getCupAnimActiveOnTournamentBtn(){
		return RemoteConfigManger.getInstance().getCupAnimActiveOnTournamentBtn();
	}

	public static boolean getIfInviteFriendsActive(){
		return RemoteConfigManger.getInstance().shouldUseInviteFriends();
	}

}
