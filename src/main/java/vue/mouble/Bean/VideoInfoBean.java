package vue.mouble.Bean;

import java.io.Serializable;

/**
 * Part of BridgeBean; no bridge call of the app reads its fields.
 */
public class VideoInfoBean implements Serializable {
}
