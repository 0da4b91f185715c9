package app.util3;

/**
 * Range contract exposing its start and inclusive end as Comparable values.
 */
public interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();

}
