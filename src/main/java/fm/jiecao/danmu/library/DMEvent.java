/*
 * Chainable event object, posted on the EventBus to carry a type code and an optional payload.
 */
package fm.jiecao.danmu.library;

public class DMEvent {

  /**
   * -1 until setType is called.
   */
  public int type = -1;

  public Object data;

  public DMEvent setType(int type) {
    this.type = type;
    return this;
  }

  public DMEvent setData(Object data) {
    this.data = data;
    return this;
  }
}
