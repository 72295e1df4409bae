// Stand-in for the rating-dialog library's rating listener: set by the app, called by nothing here.
package ja;

public class a_2 {
}
