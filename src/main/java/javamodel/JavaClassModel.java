package javamodel;

/**
 * A Java class as the resolver sees it.
 */
public interface JavaClassModel {
}
