package androidx.databinding;

/** Hand-written in place of the data-binding compiler's output. */
public interface DataBindingComponent {
}
