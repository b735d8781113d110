/*
 * Holds shared constants, including the default limit of nine images a user may pick.
 */
package vue.picture;

/**
 * 系统中用到的相关properties
 */
public class CustomConstants {

	/** 应用名称 **/
	public static final String APPLICATION_NAME = "myApp";

	/** 首选项保存临时图片 */
	public static final String PREF_TEMP_IMAGES = "pref_temp_images";

	public static int MAX_IMAGE_SIZE = 9;
}
