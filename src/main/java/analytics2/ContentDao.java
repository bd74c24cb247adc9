package analytics2;

/**
 * What the analytics work queue keeps for one kind of work.
 */
public interface ContentDao {
}
