package content;

import androidx.fragment.app.Fragment;

/**
 * A page fragment that a listener only keeps to name it in its description.
 */
public class ContentFragment extends Fragment {
}
