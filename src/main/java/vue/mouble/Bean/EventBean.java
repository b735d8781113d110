/*
 * Wraps a payload of any type T together with an int type, a boolean result and an extra message.
 * The only constructor requires the type, while bean stays null and result stays false until set.
 */
package vue.mouble.Bean;

public class EventBean<T> {

    private T bean;
    private boolean result;
    private String otherMessage;
    private int type;

    public EventBean(int type) {
        this.type = type;
    }

    public T getBean() {
        return bean;
    }

    public String getOtherMessage() {
        return otherMessage;
    }

    public int getType() {
        return type;
    }

    public boolean isResult() {
        return result;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public void setOtherMessage(String otherMessage) {
        this.otherMessage = otherMessage;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }
}
