/*
 * Shared constants for the diary screens: preference file and key names, key strings matching the
 * Diary field names, and lookup arrays. The arrays turn a stored position into a label, drawable,
 * text size or colour. Several arrays are parallel and indexed by the same position, so their
 * order must stay in step.
 */
package com.renbedor.mydiary.model.constant;

import com.renbedor.mydiary.R;

public class PublicConstant {

    public final static String SP_Name_Theme = "my_diary_theme";
    public final static String SNOWY = "snowy";
    public final static String RAINY = "rainy";
    public final static String OVERCAST = "overcast";
    public final static String CLOUDY = "cloudy";
    public final static String SUNNY = "sunny";
    public final static String SP_NAME_PASSWORD = "my_diary_password";
    public final static String SATISFY = "satisfy";
    public final static String SAD = "sad";
    public final static String UNHAPPY = "unhappy";
    public final static String ANGRY = "angry";
    public final static String HAPPY = "happy";
    public final static String NAME_PASSWORD = "my_password";
    public final static String titlebar_color = "titlebar_color";
    public final static String NAME_EMAIL = "my_email";
    public final static String sizePosition = "sizePosition";
    public final static String colorPosition = "colorPosition";
    public final static String backgroundPosition = "backgroundPosition";

    /**
     * Each value equals the name of a Diary field, from time through contentFileUrl.
     */
    public final static String jtime = "time";
    public final static String jtitle = "title";
    public final static String jlocation = "location";
    public final static String jmoodposition = "moodPosition";
    public final static String jweatherposition = "weatherPosition";
    public final static String jsizeposition = "textSizePosition";
    public final static String jcolorposition = "textColorPosition";
    public final static String jbackgroundcolor = "backGroundColor";
    public final static String jcontenturl = "contentFileUrl";

    public final static String obj_diary = "obj_diary";

    /**
     * mood_strings and moods list the same five moods in the same order, so position 0 is happy in
     * both. Reordering one without the other pairs labels with the wrong icons.
     */
    public final static String[] mood_strings = new String[]{HAPPY, ANGRY, SAD, UNHAPPY, SATISFY};
    /**
     * weather_strings and weathers share one order too, so position 3 is rainy in both.
     */
    public final static String[] weather_strings = new String[]{SUNNY, CLOUDY, OVERCAST, RAINY, SNOWY};
    public final static int[] moods = new int[]{R.drawable.happy, R.drawable.angry, R.drawable.sad,
            R.drawable.unhappy, R.drawable.satisfy};
    public final static int[] weathers = new int[]{R.drawable.sunny, R.drawable.cloudy,
            R.drawable.overcast, R.drawable.rainy, R.drawable.snowy};
    /**
     * Six sizes; position 2 gives 14.
     */
    public final static int[] text_sizes = new int[]{10, 12, 14, 16, 18, 20};
    /**
     * Ten #RRGGBB strings, the form Android's Color.parseColor accepts.
     */
    public final static String[] text_colors = new String[]{"#333333", "#f44336", "#2196F3",
            "#4CAF50", "#E91E63", "#00BCD4", "#FFC107", "#FF5722", "#607D8B", "#9C27B0"};

    /**
     * 28 entries: a light grey first, then the nine colours of text_colors from index 1 onward,
     * repeated three times.
     */
    public final static String[] skin_color = new String[]{"#F4F4F4", "#f44336", "#2196F3",
            "#4CAF50", "#E91E63", "#00BCD4", "#FFC107", "#FF5722", "#607D8B", "#9C27B0", "#f44336",
            "#2196F3", "#4CAF50", "#E91E63", "#00BCD4", "#FFC107", "#FF5722", "#607D8B", "#9C27B0",
            "#f44336", "#2196F3", "#4CAF50", "#E91E63", "#00BCD4", "#FFC107", "#FF5722",
            "#607D8B", "#9C27B0"};

    public final static String[] write_expressions = new String[]{
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png", "assets://expressions/happy.png",
            "assets://expressions/happy.png"};

    public final static String[] theme_color = new String[]{"#f48fb1", "#ce93d8", "#81d4fa",
            "#a5d6a7", "#ffcc80", "#b0bec5"};
}
