/*
 * Holds a count, a total and a finished flag, indexed from 1.
 */
package unnamed;

public class StatsInfo {
    
    @PropertyField(index = 1)
    public int count;
    
    @PropertyField(index = 2)
    public int total;
    
    @PropertyField(index = 3)
    public boolean finished;
}
