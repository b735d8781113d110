/*
 * Pairs each constant with an int type and an Android permission string; WRITE and READ share type
 * 2, so a lookup by type finds two constants.
 */
package vue.bean;

public enum PermissionEnum {
    LOCATION(0, "android.permission.ACCESS_COARSE_LOCATION"),
    CAMERA(1, "android.permission.CAMERA"),
    WRITE(2, "android.permission.WRITE_EXTERNAL_STORAGE"),
    READ(2, "android.permission.READ_EXTERNAL_STORAGE");

    private String permission;
    private int type;

    PermissionEnum(int type, String permission) {
        this.type = type;
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the value seen everywhere
     * for the rest of the process.
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
