package kotlin.jvm.internal;

public interface f_2 {
    z4.c_2 getFunctionDelegate();
}
