// Stand-in for the country picker's country entry (the picker library is not served here).
package flagmodel;

public class FlagCountry {
    public String name;
    public int flagResource;
}
