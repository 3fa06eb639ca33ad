package MelnoVio;

/**
 * The fields are public and not final, so any class can reassign them.
 */
public class ConfigValue
{

    // the game's name, version and developer, as the About screen shows them
    public static String appName = "MelnoVio";
    public static String appVersion = "Version 1.0";
    public static String developerName = "MelnoVio";

}
