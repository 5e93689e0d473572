package com.torvovan.fingerprint.brain;

import android.app.Activity;

import com.torvovan.fingerprint.R;

/**
 * Computes a love percentage from two names and picks the matching citation.
 */
public class Brain {
    public String firstName;
    public String secondName;
    /**
     * @param activity  calling activity
     * @param love percentage of love
     * @return the citation from the love_citation array matching the percentage
     */
    public static String getCitationRessource (Activity activity,Integer love){
        // love_citation must hold at least ten entries; index 0 is exactly 100 and each later
        // index covers a ten-point band downward.
        String[] tabs = activity.getResources().getStringArray(R.array.love_citation);
        if(love == 100) { return tabs[0];}
        if(love < 100 && love>= 90) { return tabs[1];}
        if(love < 90 && love>= 80) { return tabs[2];}
        if(love < 80 && love>= 70) { return tabs[3];}
        if(love < 70 && love>= 60) { return tabs[4];}
        if(love < 60 && love>= 50) { return tabs[5];}
        if(love < 50 && love>= 40) { return tabs[6];}
        if(love < 40 && love>= 30) { return tabs[7];}
        if(love < 30 && love>= 20) { return tabs[8];}
        // Anything below 20, including negatives, maps to the last entry; a value above 100
        // matches no band and yields an empty string.
        if(love < 20) { return tabs[9];}
        return "";
    }

    /**
     * Brain Constructor
     * @param name1  Your name
     * @param name2  the name of your partner
     */
    public Brain (String name1,String name2){
        firstName   = name1;
        secondName  = name2;

    }

    /**
     * @return the percentage love between two partner
     */
    public Integer getLove(){
        Integer value = 0;
        int i =0;
        int codePoint;

        while  (i < firstName.length())
        {
            // Each char index is weighted by (i+2), so "ab" gives 97*2 + 98*3 = 488.
            codePoint   =   firstName.codePointAt(i);
            // Code points above 699 are divided by 174 to keep non-Latin letters from dominating
            // the sum.
            if(codePoint >699)
            {
               codePoint /= 174;
            }
            value += codePoint * (i+2);
            i++;
        }

        i =0;
        while  (i < secondName.length())
        {
            codePoint   =   secondName.codePointAt(i);
            if(codePoint >699)
                codePoint /= 174;
            value += codePoint * (i+2);
            i++;
        }

        // Drop the first and last digit of the sum; if still above 100, only drop the first digit of the sum
        try {
            String digits = value.toString();
            // Strips the first and last digit, e.g. 488 becomes 8; a sum under three digits throws
            // and falls back to 60.
            value = Integer.parseInt(digits.substring(1,digits.length() - 1));

            if(value > 100)
                value = Integer.parseInt(digits.substring(1,digits.length()));
        }
        catch (Exception e) {
            value = 60;
        }

        try {
            // Ten times the square root maps 0..100 onto 0..100, e.g. 8 gives 28.
            Double x    = 10 * Math.pow(value,0.5);
            value       = x.intValue();
        }catch (Exception e)
        {
            value =100;
        }
        // Guards against results above 100 by dropping the leading digit.
        if(value > 100)
            value = Integer.parseInt(value.toString().substring(1,value.toString().length()));

        return  value;
    }
}
