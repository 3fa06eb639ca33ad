package MelnoVio;

public class ConfigValue
{

    // the game's name, version and developer, as the About screen shows them
    public static String b = "MelnoVio";
    public static String c = "Version 1.0";
    public static String d = "MelnoVio";

}
