package vue.picture;

/**
 * intent参数
 */
public class IntentConstants {

	/** 相册名 */
	public final static String EXTRA_BUCKET_NAME = "buck_name";

	/** 可添加最大照片数 */
	public final static String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

	/** 当前选择照片位置 */
	public final static String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

	/** 照片链表 */
	public final static String EXTRA_IMAGE_LIST = "image_list";
}
