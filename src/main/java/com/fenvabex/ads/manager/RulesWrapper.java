/*
 * Wraps one rules bean and derives ad choices from it. getAdSourcesPriority reads the priority
 * string of whichever bean subtype is held and splits it. The interstitial methods pick a source
 * at random by weight: getInterProbabilityAd reads four weights and a vacancy count, and scales
 * the weights to a total near 100 once enough calls in a row came back "UNKNOWN". It then hands
 * them to getInterProbabilityAdNormal, which lays them out as back-to-back ranges on 0..99. The
 * miss counter lives in the wrapper, so scaling depends on earlier calls on the same instance.
 */
package com.fenvabex.ads.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RulesWrapper {
    private BaseRulesBean rulesBean;
    /**
     * One generator is reused for every draw made through this wrapper.
     */
    private Random random = new Random();
    public RulesWrapper(BaseRulesBean rulesBean){
        this.rulesBean = rulesBean;
    }

    public BaseRulesBean getRulesBean() {
        return rulesBean;
    }

    /**
     * Only the four bean subtypes below are recognized; any other type, or a null priority string,
     * gives null. The string is split on a literal '|' (escaped because split takes a regex), so
     * "API|SDK" gives {"API", "SDK"}.
     */
    public String[] getAdSourcesPriority(){
        String priority=null;
        if(rulesBean instanceof BannerRulesBean){
            priority = ((BannerRulesBean)rulesBean).getBannerPriority();
        }
        else if(rulesBean instanceof SplashRulesBean){
            priority = ((SplashRulesBean)rulesBean).getSplashPriority();
        }
        else if(rulesBean instanceof RewardedAdRulesBean){
            priority = ((RewardedAdRulesBean)rulesBean).getRewardedPriority();
        }
        else if(rulesBean instanceof InterstitialRulesBean){
            priority = ((InterstitialRulesBean)rulesBean).getInterPriority();
        }

        if(priority!=null) {
            return priority.split("\\|");
        }
        return null;
    }

    private static class Range{
        int min, max;
        String adSourceType;
        Range(int min, int max, String adSourceType){
            this.min = min;
            this.max = max;
            this.adSourceType = adSourceType;
        }

        /**
         * [from,to)
         * @param target target value
         * @return boolean
         */
        boolean include(int target){
            return target>=min && target<max;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "min=" + min +
                    ", max=" + max +
                    ", adSourceType='" + adSourceType + '\'' +
                    '}';
        }
    }


    /**
     * Counts calls since the last scaling, starting at 1; each "UNKNOWN" result adds one, and
     * reaching the vacancy value resets it.
     */
    private int currentVacancyValue = 1;
    /**
     * True only when the interstitial rules type is exactly "pro"; any other bean type throws
     * IllegalArgumentException.
     */
    public boolean enableInterProbabilityDisplay(){
        if(rulesBean instanceof InterstitialRulesBean){
            return "pro".equals(((InterstitialRulesBean)rulesBean).getInterRulesType());
        }
        else{
            throw new IllegalArgumentException("RulesBean type error.");
        }
    }

    /**
     * Picks the interstitial ad source by probability. Once the vacancy count is reached,
     * the probabilities are scaled up to a total of 100.
     * @return ad source type, or "UNKNOWN" if none was picked
     */
    public String getInterProbabilityAd(){
        if(rulesBean instanceof InterstitialRulesBean){
            int apiP = ((InterstitialRulesBean)rulesBean).getApiInterProbabilityValue();
            int sdkP = ((InterstitialRulesBean)rulesBean).getSdkInterProbabilityValue();
            int videoP = ((InterstitialRulesBean)rulesBean).getVideoInterProbabilityValue();
            int nativeP = ((InterstitialRulesBean)rulesBean).getNativeInterProbabilityValue();
            int vacancyValue = ((InterstitialRulesBean)rulesBean).getInterVacancyValue();

            // Example with vacancy 3: two "UNKNOWN" calls raise the count to 3, so the third call
            // scales. Weights 10, 20, 0, 10 (sum 40) become 25, 50, 0, 25, each rounded by adding
            // 0.5 before the int cast.
            if(currentVacancyValue>=vacancyValue){
                currentVacancyValue = 1; // processed, so reset.
                float sum = apiP+sdkP+videoP+nativeP;
                apiP = (int)(0.5+apiP/sum*100f);
                sdkP = (int)(0.5+sdkP/sum*100f);
                videoP = (int)(0.5+videoP/sum*100f);
                nativeP = (int)(0.5+nativeP/sum*100f);
                Log.d("WJUtils", "Magnify the probability.");
            }

            // normal process random ad
            String adSourceType = getInterProbabilityAdNormal(apiP, sdkP, videoP, nativeP);
            // This also runs right after a scaled call if that draw still misses, so the count
            // restarts at 2 rather than 1.
            if("UNKNOWN".equals(adSourceType)){ // accumulate vacancy value
                currentVacancyValue++;
            }
            return adSourceType;
        }
        else{
            throw new IllegalArgumentException("RulesBean type error.");
        }
    }

    /**
     * Ranges are laid end to end in API, SDK, SDK_VIDEO, NATIVE order, and zero weights are left
     * out. With 25, 50, 0, 25 the ranges are [0,25), [25,75), [75,100), so r = 60 gives "SDK".
     * With weights totalling 40, any r from 40 to 99 falls past the last range and gives
     * "UNKNOWN".
     */
    private String getInterProbabilityAdNormal(int apiP, int sdkP, int videoP, int nativeP){
        List<Range> list = new ArrayList<>();
        int start=0, end;
        if(apiP>0) {
            end = start + apiP;
            list.add(new Range(start, end, "API"));
            start = end; // in order
        }
        if(sdkP>0) {
            end = start + sdkP;
            list.add(new Range(start, end, "SDK"));
            start = end; // in order
        }
        if(videoP>0) {
            end = start + videoP;
            list.add(new Range(start, end, "SDK_VIDEO"));
            start = end; // in order
        }
        if(nativeP>0) {
            end = start + nativeP;
            list.add(new Range(start, end, "NATIVE"));
        }
        int r = random.nextInt(100); // [0,100)
        for (Range range : list) {
            if (range.include(r)) {
                return range.adSourceType;
            }
        }
        return "UNKNOWN";
    }
}
