/*
 * Holds the app's shared static data: key codes, menu and profile labels, a character table for
 * typing letters with number keys, theme colours, user-facing texts and the word-puzzle list. The
 * disclaimer and help strings are built from ConfigValue when this class is first initialised, so
 * ConfigValue's fields must hold their values by then.
 */
package MelnoVio;

public class Constants
{

    /**
     * Mutable screen size, 0 until some code assigns it.
     */
    public static int CANVAS_WIDTH=0;
    public static int CANVAS_HEIGHT=0;
    
    

    /**
     * Arrow, OK, soft and clear keys use negative codes, while digit and hash keys use their
     * character codes, e.g. ZERO_KEY 48 is '0'.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 117;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;
    
    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    
    /**
     * Boundaries into SMALL_LATTER: 32 is the index of 'a', 36 of 'd', 40 of 'g', and so on up to
     * 66, which equals the length of SMALL_LATTER.
     */
    public static final int[] CHARACTER_POSITION_ARRAY = new int[]{0,2,32,36,40,44,48,52,57,61,66,69,74,76};

    /**
     * Symbols first, then each digit followed by its letters, keypad-style, so "2def" puts '2' at
     * index 35 and 'd' at 36.
     */
    public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}" + 
    		"1abc2def3ghi4jkl5mno6pqrs" + 
    		"7tuv8wxyz9";
    
    public static int appThemeColorCode = 0xFFFFFF;//white
	public static int appFontColorCode =  0X000000;
	public static int selectedAdsColorCode = 0X8000;
	public static String privacy_Policy = "http://apps.example/pp/pp.html";
	public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
    public static String disclaimer = "This game is developed purely for fun by "
		+ ConfigValue.developerName;
	public static String helpText = ConfigValue.appName+" to procced to next level and acheive glory and beware of falling stones.use arrow keys to move/touch on left to move left or right to move right and to fire ";
	
	/**
	 * Each row is {prompt, answer word}; all 20 rows share the same prompt, and the answers differ
	 * in case ("monkey" is lowercase).
	 */
	public static String qWords[][]={
			
	{"Identify the word and arrange them","Baboon"},
	{"Identify the word and arrange them","Badger"},
	{"Identify the word and arrange them","Bear"},
	{"Identify the word and arrange them","Bee"},
	{"Identify the word and arrange them","Bird"},
	{"Identify the word and arrange them","Butterfly"},
	{"Identify the word and arrange them","Camel"},
	{"Identify the word and arrange them","Cat"},
	{"Identify the word and arrange them","Chicken"},
	{"Identify the word and arrange them","Clam"},
	{"Identify the word and arrange them","monkey"},
	{"Identify the word and arrange them","Crow"},
	{"Identify the word and arrange them","Deer"},
	{"Identify the word and arrange them","Dinosaur"},
	{"Identify the word and arrange them","Dog"},
	{"Identify the word and arrange them","Donkey"},
	{"Identify the word and arrange them","Dove"},
	{"Identify the word and arrange them","Eagle"},
	{"Identify the word and arrange them","Fish"},
	{"Identify the word and arrange them","Fox"},
	
		};
	
}
