package vue.picture;

import java.util.List;

/**
 * 图像目录
 */
public class ImageBucket {

	/** 相册内图片个数 */
	public int count = 0;

	/** 相册目录名称 */
	public String bucketName;

	/** 相册内图片数据 */
	public List<ImageItem> imageList;

	/** 是否被选择状态 */
	public boolean selected = false;
}
