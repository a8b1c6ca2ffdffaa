/*
 * Tests SearchCommunityActivity's three-level search of community, building and house, where each
 * level is a PullFragment tagged fragment1, fragment2 or fragment3 in the activity's fragment
 * manager. shown waits for a level's request to finish and reads the names from its adapter. pick
 * taps a row by name, and pickHouse chains both from the assessment form for
 * HouseAssessActivityTest. The breadcrumb views step back by removing the deeper levels.
 */
package com.galvovo.kdhf.module.houseassess;

import static com.galvovo.kdhf.module.houseassess.HouseAssessActivityTest.pickCity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchCommunityActivityTest extends Screens {

	static SearchCommunityActivity openSearch(HouseAssessActivity form) {
		// The form starts the search only once a city has been picked; otherwise it shows a toast
		// instead.
		form.findViewById(R.id.cled_community).performClick();
		return openStarted(SearchCommunityActivity.class);
	}

	/** The search screen for 上海市 (city 310100), as the form starts it. */
	static SearchCommunityActivity openSearch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class);
		// The test passes the city id the search expects as the string extra "cityid".
		return open(SearchCommunityActivity.class, intent.putExtra("cityid", "310100"));
	}

	/** The names a level lists once its request has answered; empty when it shows its no-data view. */
	static List<String> shown(SearchCommunityActivity sc, String level) {
		Backend.waitFor(() -> {
			PullFragment f = (PullFragment) sc.getFragmentManager().findFragmentByTag(level);
			// A level counts as answered when its fragment is attached, visible and its progress
			// view is gone.
			return f != null && f.getView() != null && f.isVisible()
					&& f.getView().findViewById(R.id.progressView).getVisibility() == View.GONE;
		});
		PullFragment f = (PullFragment) sc.getFragmentManager().findFragmentByTag(level);
		List<String> names = new ArrayList<>();
		// The list is visible only when the level has results; otherwise the no-data view shows
		// and the empty list is returned.
		if (f.getView().findViewById(R.id.pl_searchlist).getVisibility() == View.VISIBLE) {
			for (int i = 0; i < f.searchAdapter.getCount(); i++) {
				names.add(f.searchAdapter.getSearchItem(i).getName());
			}
		}
		return names;
	}

	/** Taps the row of that name in the level's list. */
	static void pick(SearchCommunityActivity sc, String level, String name) {
		ListView list = ((PullFragment) sc.getFragmentManager().findFragmentByTag(level)).getView()
				.findViewById(R.id.pl_searchlist);
		// The list's first row is its pull header.
		int row = shown(sc, level).indexOf(name) + 1;
		// The row's view is built through the adapter and passed to performItemClick, with the row
		// number as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Backend.waitFor(() -> true);
	}

	/** Searches from the form and picks the community, building and house by name. */
	static void pickHouse(HouseAssessActivity form, String keyword, String community, String building, String house) {
		SearchCommunityActivity sc = openSearch(form);
		type(sc, R.id.cled_search, keyword);
		pick(sc, "fragment1", community);
		pick(sc, "fragment2", building);
		pick(sc, "fragment3", house);
		// Picking a house finishes the search and hands the pick back to the form.
		assertTrue(sc.isFinishing());
	}

	@Test
	public void searchListsCommunitiesThenBuildingsThenHousesAndThePickFillsTheForm() {
		HouseAssessActivity form = HouseAssessActivityTest.openForm(HouseAssessActivity.class);
		form.findViewById(R.id.cled_community).performClick();
		assertEquals("请先选择城市区域", ShadowToast.getTextOfLatestToast());
		// Without a city, the tap shows the toast and no search screen is started.
		assertNull(next());

		pickCity(form, 0, 0, 0);
		SearchCommunityActivity sc = openSearch(form);
		// The keyword ends in a full-width comma, and it still finds the single community.
		type(sc, R.id.cled_search, "锦绣，");
		assertEquals(Arrays.asList("锦绣花园"), shown(sc, "fragment1"));
		pick(sc, "fragment1", "锦绣花园");
		// Each pick writes its name followed by ">" into the next breadcrumb.
		assertEquals("锦绣花园>", text(sc, R.id.tv_choose2));
		assertEquals(Arrays.asList("1号楼", "2号楼"), shown(sc, "fragment2"));
		pick(sc, "fragment2", "2号楼");
		assertEquals("2号楼>", text(sc, R.id.tv_choose3));
		assertEquals(Arrays.asList("502室"), shown(sc, "fragment3"));
		pick(sc, "fragment3", "502室");
		assertTrue(sc.isFinishing());
		assertEquals("锦绣花园2号楼502室", text(form, R.id.cled_community));
	}

	@Test
	public void breadcrumbsStepBackToTheirLevel() {
		SearchCommunityActivity sc = openSearch();
		type(sc, R.id.cled_search, "花园");
		pick(sc, "fragment1", "锦绣花园");
		pick(sc, "fragment2", "2号楼");
		assertEquals(Arrays.asList("502室"), shown(sc, "fragment3"));

		sc.findViewById(R.id.tv_choose2).performClick();
		// Tapping the second crumb removes the third level and clears its crumb, leaving the
		// building list to pick from again.
		Backend.waitFor(() -> sc.getFragmentManager().findFragmentByTag("fragment3") == null);
		assertEquals("", text(sc, R.id.tv_choose3));
		pick(sc, "fragment2", "1号楼");
		assertEquals(Arrays.asList("101室", "1201室"), shown(sc, "fragment3"));

		sc.findViewById(R.id.tv_choose).performClick();
		// The first crumb removes both deeper levels and clears both later crumbs.
		Backend.waitFor(() -> sc.getFragmentManager().findFragmentByTag("fragment2") == null);
		assertNull(sc.getFragmentManager().findFragmentByTag("fragment3"));
		assertEquals("", text(sc, R.id.tv_choose2));
		assertEquals("", text(sc, R.id.tv_choose3));
		// Back on the first level, typing searches again.
		type(sc, R.id.cled_search, "苑");
		assertEquals(Arrays.asList("滨江苑"), shown(sc, "fragment1"));
		// With no community chosen, the second crumb stays where it is.
		sc.findViewById(R.id.tv_choose2).performClick();
		// currentTag stays on the first level, since there is no community to return to.
		assertEquals("fragment1", sc.currentTag);
	}

	@Test
	public void aSearchWithNoResultOffersBackAndTheManualAssessment() {
		SearchCommunityActivity sc = openSearch();
		type(sc, R.id.cled_search, "没有这个小区");
		assertEquals(Arrays.asList(), shown(sc, "fragment1"));
		// A search with no result lists nothing and shows the activity's no-data view.
		assertEquals(View.VISIBLE, sc.findViewById(R.id.rl_nodata).getVisibility());
		sc.findViewById(R.id.tv_goArtificial).performClick();
		started(ArtificialAssessActivity.class);
		// The manual-assessment link starts ArtificialAssessActivity and finishes the search.
		assertTrue(sc.isFinishing());

		SearchCommunityActivity other = openSearch();
		type(other, R.id.cled_search, "没有这个小区");
		shown(other, "fragment1");
		other.findViewById(R.id.tv_back).performClick();
		assertTrue(other.isFinishing());
		// The back link only finishes the search and starts no screen.
		assertNull(next());
	}
}
