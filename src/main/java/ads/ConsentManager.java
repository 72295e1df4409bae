/*
 * Lazily created singleton with no state or behaviour beyond its instance accessor.
 */
package ads;

public class ConsentManager {
  static ConsentManager instance;
  public static ConsentManager getInstance() { return instance == null ? instance = new ConsentManager() : instance; }
}
