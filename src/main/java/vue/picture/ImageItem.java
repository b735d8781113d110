/*
 * Describes one media image by id, thumbnail path and source path, plus selected and uploaded
 * flags. It is Serializable so lists of it can pass between activities as an intent extra. The
 * picker screens set isSelected directly as well as through setSelected.
 */
package vue.picture;

import java.io.Serializable;

/**
 * 图片文件
 */
public class ImageItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized items readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -7188270558443739436L;

	/** 媒体文件ID */
	public String imageId;

	/** 缩略图路径 */
	public String thumbnailPath;

	/** 图片路径 */
	public String sourcePath;

	/** 是否被选择 */
	public boolean isSelected = false;

	/** 是否被上传 */
	public boolean isUpload = false;

	public String getImageId() {
		return imageId;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	@Override
	public String toString() {
		return "ImageItem [imageId=" + imageId + ", thumbnailPath=" + thumbnailPath + ", sourcePath=" + sourcePath
				+ ", isSelected=" + isSelected + ", isUpload=" + isUpload + "]";
	}
}
