package actor.core;

/**
 * 标记接口.
 */
public interface Marker { }
