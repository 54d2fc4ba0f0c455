package ads.extension;

/**
 * The type of the "reward_verify" extra that each provider registers with adsapi.AdsRegistry: a
 * caller's listener for the verified reward of a reward ad. No caller in the app puts one.
 */
public interface RewardVerifyListener {
}
