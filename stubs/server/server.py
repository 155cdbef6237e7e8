#!/usr/bin/env python3
"""Stand-in for the app's backend (the job-search agency's server, which can't be had).

It lets the app run and be tested on this machine: it serves every endpoint the app's Retrofit
interfaces call (/pdtapi/app/..., GET /api/pdt/suggest), the SDS version/notice check and opinion
upload (/sds-api/...), the push registration (/push/) and the in-app marketing server's sync and event
report (/dorderia/..., campaigns from data/inapp.json), on 127.0.0.1 only. Its data come from
the JSON files in data/ (job seekers, offers and companies, search masters, mails, notices); what
a user changes (logins, folders, applications, saved conditions, mail flags...) is kept in memory
for one run. Standard library only.

    python3 stubs/server/server.py [--port N]     (default: $PDT_SERVER_PORT or 18080)

Two helper paths serve tests: GET /stub/outbox?email= lists the e-mails the server "sent" outside
the app (the one-time password), GET /stub/push lists the push registrations, GET /stub/sds?...
publishes an SDS version entry or notice (a maintenance notice) for the checks that follow.
"""
import argparse
import datetime
import json
import os
import re
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TOKEN_TTL = int(os.environ.get("PDT_SERVER_TOKEN_TTL", "3600"))
MASTER_NAMES = {"1": "jobtype", "2": "place", "3": "industry"}
FLAG_FIELDS = ["expNoneSpecifFlag", "industryNoneSpecifFlag", "overtimePayFlag", "flextimeFlag",
               "companyHouseFlag", "fiveDayWorkWeekFlag", "lwpDayJoinSoonFlag", "flextimeNoCoretimeFlag",
               "retirementAllowanceFlag", "employeeOnlyParkingFlag", "companyCafeteriaFlag", "nurseryFlag",
               "workFromHomeFlag", "remoteWorkFlag", "sideBusinessOkFlag", "timeSavingFlag", "freeClothesFlag",
               "stockOptionFlag", "carCommuteFlag", "uturnIturnFlag", "qualificationSupportFlag",
               "trainingSupportFlag", "childcareSupportFlag"]
QUERY_SCALARS = ["searchSalaryFrom", "searchSalaryNoWriteFlag", "searchEducations", "searchKeyword",
                 "searchTypeOfEmployment", "searchNoRelocation", "walkingTime", "allFlag",
                 "smokingEnvironment10Flag", "smokingEnvironment20Flag", "smokingEnvironment30Flag"] + FLAG_FIELDS
NOTICE_FLAGS = ["mailPushNotificationFlag", "interviewPushNoticeFlag", "itrvwCmtOfrPushNoticeFlag",
                "corpScoutPushNoticeFlag", "progressStatusPushNoticeFlag"]


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


class ApiError(Exception):
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


def day(days_ago, fmt="%Y/%m/%d"):
    return (datetime.datetime.now() - datetime.timedelta(days=days_ago)).strftime(fmt)


def split(value):
    return [v for v in (value or "").replace("、", ",").split(",") if v.strip()]


def page_of(items, form, default=20):
    """Page numbers start at 0, as the app sends them."""
    size = int(form.get("fetchCount") or default) or default
    start = max(int(form.get("page") or 0), 0) * size
    return items[start:start + size]


class Data:
    """The files in data/, with the look-ups the answers need."""

    def __init__(self):
        masters = load("masters.json")
        self.masters = {k: masters[k] for k in MASTER_NAMES}
        self.railway, self.codes = masters["railway"], masters["codes"]
        offers = load("offers.json")
        self.companies = {c["corpCode"]: c for c in offers["companies"]}
        self.offers = {o["jobofferManagementNo"]: o for o in offers["offers"]}
        self.users = load("users.json")
        self.mails = load("mails.json")
        self.notices = load("notices.json")
        # code -> name, code -> codes it stands for (itself and everything under it), per master
        self.names, self.under, self.parent = {}, {}, {}
        for key, tree in self.masters.items():
            kind = MASTER_NAMES[key]
            names, under = self.names.setdefault(kind, {}), self.under.setdefault(kind, {})
            for cat in tree:
                names[cat["id"]] = cat["name"]
                under[cat["id"]] = {cat["id"]}
                for sub in cat["items"]:
                    names[sub["id"]], under[sub["id"]] = sub["name"], {sub["id"]}
                    self.parent[(kind, sub["id"])] = cat["id"]
                    under[cat["id"]].add(sub["id"])
                    for opt in sub["items"]:
                        names[opt["id"]], under[opt["id"]] = opt["name"], {opt["id"]}
                        self.parent[(kind, opt["id"])] = sub["id"]
                        under[sub["id"]].add(opt["id"])
                        under[cat["id"]].add(opt["id"])
        self.stations, self.lines = {}, {}
        for comp in self.railway:
            for line in comp["railwayLineList"]:
                self.lines[line["railwayLineCode"]] = dict(line, company=comp)
                for st in line["stationList"]:
                    self.stations[st["stationCode"]] = dict(st, line=line, company=comp)

    def expand(self, kind, codes):
        out = set()
        for c in codes:
            out |= self.under[kind].get(c, {c})
        return out

    def label(self, group, code):
        return next((c["name"] for c in self.codes[group] if c["code"] == code), "")


class UserState:
    """What one job seeker changes while the server runs."""

    def __init__(self, spec):
        self.spec = spec
        self.password = spec.get("password")
        self.folders, self.sent, self.read, self.applications = {}, {}, set(spec.get("read", [])), {}
        for s in spec.get("sentOffers", []):
            self.sent[s["no"]] = s
            self.folders[s["no"]] = "0"
        for no in spec.get("bookmarks", []):
            self.folders[no] = "1"
        for a in spec.get("applications", []):
            self.folders[a["no"]] = "2"
            self.applications[a["no"]] = {"status": a["progressStatusCode"], "date": day(a["daysAgo"])}
        self.old_folders, self.declined = {}, {}
        self.conditions, self.next_condition = [], 1
        for c in spec.get("savedConditions", []):
            self.add_condition(c["saveTypeCode"], c["mailSendFlag"], c["params"], day(c["daysAgo"]))
        self.mail_flags = {}
        self.notice_config = dict(spec.get("noticeConfig", {}))
        self.interview_requests = []
        self.career = dict(spec.get("careerSheet", {}))
        self.relogin_at = 0.0

    def add_condition(self, save_type, mail_flag, params, date=None):
        cond = {"jobsearchNo": str(self.next_condition), "saveTypeCode": save_type, "mailSendFlag": mail_flag or "0",
                "saveDate": date or day(0), "params": params}
        self.next_condition += 1
        self.conditions.append(cond)
        return cond


class Backend:
    def __init__(self):
        self.data = Data()
        self.lock = threading.RLock()
        self.tokens = {}
        self.one_time = {}
        self.users = {u["jobseekerNo"]: UserState(u) for u in self.data.users}
        self.outbox, self.push, self.opinions = [], {}, []
        self.started = int(time.time() * 1000)
        self.dorderia_events = []

    # ---- sessions ----
    def issue(self, user_no, kind):
        token = secrets.token_hex(16)
        self.tokens[token] = {"user": user_no, "kind": kind, "expires": time.time() + TOKEN_TTL}
        return token

    def user(self, form, kind="full"):
        entry = self.tokens.get(form.get("accessToken") or "")
        if entry and entry["expires"] < time.time():
            del self.tokens[form["accessToken"]]
        if not entry or entry["kind"] != kind or entry["expires"] < time.time():
            raise ApiError(403, "pdtapi_0000_1001", "ログインの有効期限が切れました。再度ログインしてください。")
        return self.users[entry["user"]]

    # ---- offers as the app reads them ----
    def offer(self, no, required=True):
        o = self.data.offers.get(no or "")
        if o is None and required:
            raise ApiError(400, "pdtapi_0013_1001", "指定された求人は存在しません。")
        return o

    def places(self, o):
        names = self.data.names["place"]
        return [{"prefCode": p["prefCode"], "prefName": names.get(p["prefCode"], ""), "cityCode": p["cityCode"],
                 "cityName": names.get(p["cityCode"], "")} for p in o["places"]]

    def is_new(self, o):
        return o["publishedDaysAgo"] <= self.data.notices["newDays"]

    def wish_match(self, o, u):
        w = u.spec.get("wish", {})
        cond = {"searchJobtypes": ",".join(w.get("jobtypeCodes", [])), "searchPlaces": ",".join(w.get("placeCodes", []))}
        return self.matches(o, cond)

    def item(self, o, u):
        c = self.data.companies[o["corpCode"]]
        no, f, labels = o["jobofferManagementNo"], set(o["flags"]), set(o["labels"])
        flag = lambda cond: "1" if cond else "0"
        sent, app = u.sent.get(no), u.applications.get(no)
        # the app shows sendDate with "20" before it (JobOfferListAdapter.bindSendDate): yy/MM/dd
        send_date = day(sent["daysAgo"], "%y/%m/%d") if sent else day(o["publishedDaysAgo"], "%y/%m/%d")
        return {
            "jobofferManagementNo": no, "contractGenerationNo": o["contractGenerationNo"], "corpCode": o["corpCode"],
            "translateCorpNameKnj": c["translateCorpNameKnj"], "translateCorpNameKnjAbb": c["translateCorpNameKnjAbb"],
            "contactTitle": o["contactTitle"], "jobHeading": o["jobHeading"], "customerPrComment": o["customerPrComment"],
            "abilityHeadline": o["abilityHeadline"], "sendDate": send_date, "caRecommendDate": send_date if sent else None,
            "folderTypeCode": u.folders.get(no), "oldFolderTypeCode": u.old_folders.get(no),
            "isSavedFolderType": u.folders.get(no) == "1", "readFlag": flag(no in u.read), "newFlag": flag(self.is_new(o)),
            "closedFlag": o["closedFlag"], "ichiosiFlag": flag("0" in labels), "teMatchFlag": flag("1" in labels),
            "corpScoutFlag": flag("2" in labels), "interviewCommitFlag": flag("3" in labels), "offeredFlag": flag("4" in labels),
            "interviewCommitGuaranteeTstamp": day(-14, "%Y/%m/%d %H:%M") if "3" in labels else None,
            "recommendedLabelName": self.data.label("labels", sorted(labels)[0]) if labels else None,
            "wishCondRecommendFlag": flag(self.wish_match(o, u)),
            "progressStatusCode": app["status"] if app else None, "progressStatusChangeDate": app["date"] if app else None,
            "bizPlaceList": self.places(o), "salaryLowMin": str(o["salaryLowMin"]), "salaryHighMax": str(o["salaryHighMax"]),
            "salaryClosedFlag": "0", "employeeCount": c["employeeCount"],
            "employmentStyle": self.data.label("employment", o["employmentStyleCode"]),
            "workingStartTime": o["workingStartTime"], "workingEndTime": o["workingEndTime"],
            "workingHours": o["workingHours"], "workingHoursMinutes": o["workingHoursMinutes"], "interval": "60",
            "dayoffAnnualDayCount": str(o["dayoffAnnualDayCount"]), "dayoffSaturdayFlag": flag("fiveDayWorkWeekFlag" in f),
            "dayoffSundayFlag": flag("fiveDayWorkWeekFlag" in f), "lwpDayJoinSoon": flag("lwpDayJoinSoonFlag" in f),
            "lwpDayMin": "10", "lwpDayMax": "20", "interviewCountFrom": o["interviewCountFrom"],
            "interviewCountTo": o["interviewCountTo"], "openingCount": o["openingCount"],
            "postingInfo": "掲載開始 " + day(o["publishedDaysAgo"]),
            "listedAndPublicCompanyFlag": c["listedCode"], "capitalOverThreeHundredMillionFlag": flag(int(c["capital"]) >= 30000),
            "employeeOverThreeHundredFlag": flag(int(c["employeeCount"]) >= 300),
            "annualHolidayOverHundredTwentyFlag": flag(o["dayoffAnnualDayCount"] >= 120),
            "oneInterviewFlag": flag(o["interviewCountTo"] == "1"),
            "expNoneSpecificFlag": flag("expNoneSpecifFlag" in f), "industryNoneSpecificFlag": flag("industryNoneSpecifFlag" in f),
            "noRelocationFlag": flag("noRelocationFlag" in f),
            **{name: flag(name in f) for name in FLAG_FIELDS},
        }

    def detail(self, o, u):
        c, d = self.data.companies[o["corpCode"]], self.item(o, u)
        names = self.data.names["place"]
        d.update({
            "appliedFlag": "1" if u.folders.get(o["jobofferManagementNo"]) == "2" else "0",
            "corpUrl": c["corpUrl"], "bizDscript": c["bizDscript"], "ceoTitle": c["ceoTitle"],
            "ceoFullnameKnj": c["ceoFullnameKnj"], "establishDateCode": c["establishDateCode"],
            "listedCode": c["listedCode"], "listedName": "上場" if c["listedCode"] == "1" else "非上場",
            "capital": c["capital"], "zipNo": c["zipNo"], "pref": names.get(c["prefCode"], ""),
            "city": names.get(c["cityCode"], ""), "streetAddress1": c["streetAddress1"], "aveAgeAll": c["aveAgeAll"],
            "jobDescrHeadline": o["jobDescrHeadline"], "jobDescrExplanation": o["jobDescrExplanation"],
            "abilityExplanation": o["abilityExplanation"], "salaryStyleName": "月給", "salaryUnitName": "年収",
            "salaryUnitMoneyFrom": str(o["salaryLowMin"]), "salaryUnitMoneyTo": str(o["salaryHighMax"]),
            "fiveDayWorkWeekFlag": d["fiveDayWorkWeekFlag"], "overtimeFlag": "1",
            "conpamyHouseFlag": d["companyHouseFlag"], "insuranceHelthFlag": "1", "insuranceWelfareFlag": "1",
            "insuranceEmpFlag": "1", "insuranceCompeFlag": "1",
            "relocationTypeName": "転勤なし" if d["noRelocationFlag"] == "1" else "転勤あり",
            "welfareList": [{"welfareCategoryName": "制度", "welfareName": self.data.label("flags", x)}
                            for x in o["flags"] if self.data.label("flags", x)],
        })
        edu = int(o["educationCode"])
        for n, key in enumerate(["hischoolFlag", "careerCollegeFlag", "juniorCollegeFlag", "univFlag", "graduateSchoolFlag"], 1):
            d[key] = "1" if n >= edu else "0"
        for n, (p, s) in enumerate(zip(o["places"], o["stations"]), 1):
            st = self.data.stations[s["stationCode"]]
            d.update({"officeName%d" % n: p["officeName"], "prefCode%d" % n: p["prefCode"], "cityCode%d" % n: p["cityCode"],
                      "prefName%d" % n: names.get(p["prefCode"], ""), "cityName%d" % n: names.get(p["cityCode"], ""),
                      "station%d" % n: st["stationName"], "stationName1OfOffice%d" % n: st["stationName"],
                      "railwayLineName1OfOffice%d" % n: st["line"]["railwayLineName"],
                      "railwayCompanyName1OfOffice%d" % n: st["company"]["railwayCompanyName"],
                      "walkingTime1OfOffice%d" % n: str(s["walkingTime"]),
                      "smokingTypeNameOfOffice%d" % n: self.data.label("smoking", o["smokingEnvironment"])})
        return d

    # ---- search ----
    def matches(self, o, p):
        data, f = self.data, set(o["flags"])
        for key, kind, codes in (("searchJobtypes", "jobtype", o["jobtypeCodes"]),
                                 ("searchIndustries", "industry", o["industryCodes"]),
                                 ("searchPlaces", "place", [x for pl in o["places"] for x in (pl["prefCode"], pl["cityCode"])])):
            wanted = split(p.get(key))
            if wanted and not data.expand(kind, wanted) & set(codes):
                return False
        stations, walk = railway_stations(data, p), p.get("walkingTime")
        near = [s for s in o["stations"] if not walk or s["walkingTime"] <= int(walk)]
        if stations and not any(s["stationCode"] in stations for s in near):
            return False
        if walk and not near:
            return False
        if p.get("searchSalaryFrom") and o["salaryHighMax"] < int(p["searchSalaryFrom"]):
            return False
        educations = split(p.get("searchEducations"))
        if educations and not any(int(e) >= int(o["educationCode"]) for e in educations):
            return False
        employment = split(p.get("searchTypeOfEmployment"))
        if employment and o["employmentStyleCode"] not in employment:
            return False
        if p.get("searchNoRelocation") == "1" and "noRelocationFlag" not in f:
            return False
        if "1" in (p.get("searchHoliday"), p.get("searchHolidayFlag")) and o["dayoffAnnualDayCount"] < 120:
            return False
        if any(p.get(name) == "1" and name not in f for name in FLAG_FIELDS):
            return False
        smoking = [c for c in ("10", "20", "30") if p.get("smokingEnvironment%sFlag" % c) == "1"]
        if smoking and o["smokingEnvironment"] not in smoking:
            return False
        if p.get("corpCode") and o["corpCode"] != p["corpCode"]:
            return False
        words = (p.get("searchKeyword") or "").replace("\u3000", " ").lower().split()
        if words:
            c = data.companies[o["corpCode"]]
            text = " ".join([o["jobHeading"], o["contactTitle"], o["jobDescrExplanation"], o["abilityExplanation"],
                             c["translateCorpNameKnj"], " ".join(o["keywords"])]).lower()
            found = [w in text for w in words]
            if not (any(found) if p.get("searchKeywordType") == "2" else all(found)):
                return False
        return True

    def search(self, p, sort=None):
        found = [o for o in self.data.offers.values() if o["closedFlag"] != "1" and self.matches(o, p)]
        if sort == "2":
            found.sort(key=lambda o: (-o["salaryHighMax"], o["jobofferManagementNo"]))
        elif sort == "3":
            found.sort(key=lambda o: (-o["salaryLowMin"], o["jobofferManagementNo"]))
        else:
            found.sort(key=lambda o: (o["publishedDaysAgo"], o["jobofferManagementNo"]))
        return found

    def query(self, params):
        """A saved condition as SavedSearchResponse.SearchQuery: codes with their names."""
        names = self.data.names
        q = {k: params.get(k) for k in QUERY_SCALARS if params.get(k) is not None}
        q["searchHolidayFlag"] = params.get("searchHolidayFlag") or params.get("searchHoliday")
        q["searchJobtypes"] = [{"searchJobtypeCode": c, "searchJobtypeName": names["jobtype"].get(c, "")}
                               for c in split(params.get("searchJobtypes"))]
        q["searchPlaces"] = [{"searchPlaceCode": c, "searchPlaceName": names["place"].get(c, "")}
                             for c in split(params.get("searchPlaces"))]
        q["searchIndustries"] = [{"searchIndustrieCode": c, "searchIndustrieName": names["industry"].get(c, "")}
                                 for c in split(params.get("searchIndustries"))]
        q["railwayLineList"] = []
        for line_code, station_codes in railway_lines(params):
            line = self.data.lines.get(line_code, {})
            q["railwayLineList"].append({
                "railwayLineCode": line_code, "railwayLineName": line.get("railwayLineName", ""),
                "stationList": [{"stationCode": s, "stationName": self.data.stations.get(s, {}).get("stationName", "")}
                                for s in station_codes]})
        return q

    def condition(self, cond):
        return {k: cond[k] for k in ("saveTypeCode", "jobsearchNo", "saveDate", "mailSendFlag")} | {"query": self.query(cond["params"])}


def railway_lines(p):
    lines, i = [], 0
    while "railwayStations[%d].railwayLineCode" % i in p:
        lines.append((p["railwayStations[%d].railwayLineCode" % i], split(p.get("railwayStations[%d].stationCodes" % i))))
        i += 1
    return lines


def railway_stations(data, p):
    out = set()
    for line_code, station_codes in railway_lines(p):
        line = data.lines.get(line_code)
        out |= set(station_codes) or ({s["stationCode"] for s in line["stationList"]} if line else set())
    return out


SEARCH_KEYS = ["searchJobtypes", "searchPlaces", "searchIndustries", "searchKeywordType", "searchHoliday",
               "searchHolidayFlag", "corpCode"] + QUERY_SCALARS


def search_params(form):
    return {k: v for k, v in form.items() if v != "" and (k in SEARCH_KEYS or k.startswith("railwayStations["))}


B = None  # the Backend of this run
ROUTES = {}


def route(*paths):
    def wrap(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return wrap


def api(name):
    return "/pdtapi/app/" + name


# ---- AuthRestService ----
@route(api("login_v2"))
def login(form):
    login_id, password = (form.get("loginId") or "").strip(), form.get("password") or ""
    u = next((s for s in B.users.values() if s.spec["loginId"] == login_id), None)
    if u is not None and u.spec["jobseekerNo"] in B.one_time and B.one_time[u.spec["jobseekerNo"]] == password:
        del B.one_time[u.spec["jobseekerNo"]]
        return {"loginAuthenticationResultCode": "1", "accessToken": B.issue(u.spec["jobseekerNo"], "one_time")}
    if u is not None and u.password is None:
        return {"loginAuthenticationResultCode": "0", "accessToken": ""}
    if u is None or u.password != password:
        raise ApiError(400, "pdtapi_0001_3001", "ログインIDまたはパスワードが正しくありません。")
    return {"loginAuthenticationResultCode": "2", "accessToken": B.issue(u.spec["jobseekerNo"], "full")}


@route(api("one_time_pass_create"))
def one_time_pass_create(form):
    plain = lambda s: "".join((s or "").split())
    digits = lambda s: "".join(ch for ch in (s or "") if ch.isdigit())
    u = next((s for s in B.users.values() if s.spec["email"] == (form.get("email") or "").strip()
              and plain(s.spec["name"]) == plain(form.get("name")) and s.spec["birthDate"] == digits(form.get("birthDate"))), None)
    if u is None:
        return {"authenticatedFlag": "0", "messageList": [{"messageCode": "pdtapi_0033_3002",
                "message": "入力された情報に一致する会員が見つかりません。"}]}
    password = secrets.token_hex(4)
    B.one_time[u.spec["jobseekerNo"]] = password
    B.outbox.append({"to": u.spec["email"], "subject": "仮パスワードのお知らせ", "body": password, "sentAt": day(0, "%Y/%m/%d %H:%M")})
    return {"authenticatedFlag": "1", "email": u.spec["email"]}


@route(api("password_setting"))
def password_setting(form):
    u = B.user(form, kind="one_time")
    password = form.get("password") or ""
    if password != form.get("passwordConfirm"):
        raise ApiError(400, "pdtapi_0034_3001", "パスワードと確認用パスワードが一致しません。")
    if not (8 <= len(password) <= 20 and any(c.isalpha() for c in password) and any(c.isdigit() for c in password)):
        raise ApiError(400, "pdtapi_0034_3002", "パスワードは英字と数字を含む8〜20文字で入力してください。")
    u.password = password
    B.tokens.pop(form["accessToken"], None)
    return {"accessToken": B.issue(u.spec["jobseekerNo"], "full"), "authenticatedFlag": "1",
            "message": "パスワードを設定しました。"}


@route(api("logout"))
def logout(form):
    B.user(form)
    B.tokens.pop(form["accessToken"], None)
    return {}


# ---- JobofferRestService ----
@route(api("unread_joboffer_count_v2"))
def unread_count(form):
    u = B.user(form)
    return {"unreadJobofferCount": sum(1 for no in u.sent if u.folders.get(no) == "0" and no not in u.read
                                       and B.offer(no)["closedFlag"] != "1")}


def folder_list(u, form):
    folders = split(form.get("folderTypeCode")) or ["0"]
    folders = ["1" if f == "1M" else f for f in folders]
    labels, progress = split(form.get("labelFilterEnumeration")), split(form.get("progressStatusFilter"))
    # the app's label filter codes (0 面接確約, 1 企業スカウト, 2 オファー, 3 イチオシ, 4 CA厳選) as this data's labels
    labels = [LIST_LABELS.get(c, "ca" + c) for c in labels]
    out = []
    for no, folder in u.folders.items():
        o = B.offer(no)
        if folder not in folders or (form.get("closedFilterFlag") == "1" and o["closedFlag"] == "1"):
            continue
        if form.get("unReadFilterFlag") == "1" and no in u.read:
            continue
        if labels and not set(labels) & set(o["labels"]):
            continue
        if progress and (no not in u.applications or u.applications[no]["status"] not in progress):
            continue
        out.append(o)
    when = lambda o: (u.applications.get(o["jobofferManagementNo"], {}).get("date")
                      or (day(u.sent[o["jobofferManagementNo"]]["daysAgo"]) if o["jobofferManagementNo"] in u.sent
                          else day(o["publishedDaysAgo"])))
    sort = form.get("sort") or "1"
    if sort == "3":
        out.sort(key=lambda o: -o["salaryHighMax"])
    else:
        out.sort(key=lambda o: (when(o), o["jobofferManagementNo"]), reverse=(sort != "2"))
    return out


LIST_LABELS = {"0": "3", "1": "2", "2": "4", "3": "0"}


@route(api("joboffer_list_v3"))
def joboffer_list(form):
    u = B.user(form)
    found = folder_list(u, form)
    if not found:
        # the list shows the answer's message for an empty result
        filtered = form.get("closedFilterFlag") == "1" or form.get("unReadFilterFlag") == "1" or split(form.get("labelFilterEnumeration"))
        return {"sort": int(form.get("sort") or 1), "jobofferCount": 0, "newCount": 0, "jobofferList": [],
                "message": "条件に合う求人はありません。" if filtered else "求人はまだありません。"}
    return {"sort": int(form.get("sort") or 1), "jobofferCount": len(found),
            "newCount": sum(1 for o in found if o["jobofferManagementNo"] not in u.read),
            "jobofferList": [B.item(o, u) for o in page_of(found, form)]}


@route(api("after_application_status_list"))
def after_application_status_list(form):
    u = B.user(form)
    found = folder_list(u, {"folderTypeCode": "2", "progressStatusFilter": form.get("progressStatus"), "sort": "1"})
    return {"jobofferCount": len(found), "jobofferList": [B.item(o, u) for o in page_of(found, form)]}


@route(api("specific_label_list_get"))
def specific_label_list(form):
    u = B.user(form)
    label = B.data.notices["specificLabel"]
    found = [B.offer(no) for no, f in u.folders.items() if f == "0"]
    found = [o for o in found if o["closedFlag"] != "1" and label in o["labels"]]
    found.sort(key=lambda o: (o["jobofferManagementNo"] in u.read, u.sent[o["jobofferManagementNo"]]["daysAgo"]))
    # jobofferType "1": an apply card (the company already asks: scout, interview promised, offered); else a keep card
    return {"jobofferCount": str(len(found)), "jobofferList": [
        dict(B.item(o, u), jobofferType="1" if set(o["labels"]) & {"2", "3", "4"} else "0") for o in found]}


def move(u, no, folder, allowed=("0", "1", "3")):
    o = B.offer(no)
    if folder not in allowed:
        raise ApiError(400, "pdtapi_0013_1002", "指定されたフォルダには移動できません。")
    if o["closedFlag"] == "1":
        return {"jobofferManagementNo": no, "folderTypeCode": u.folders.get(no), "messageCode": "pdtapi_0013_3001",
                "message": "この求人は掲載を終了しました。"}
    if u.folders.get(no) == "2":
        return {"jobofferManagementNo": no, "folderTypeCode": "2", "messageCode": "pdtapi_0013_3002",
                "message": "この求人にはすでに応募済みです。"}
    u.old_folders[no] = u.folders.get(no)
    if folder == "0" and no not in u.sent:
        u.folders.pop(no, None)
    else:
        u.folders[no] = folder
    return {"jobofferManagementNo": no, "folderTypeCode": folder}


@route(api("joboffer_folder_move"))
def joboffer_folder_move(form):
    return move(B.user(form), form.get("jobofferManagementNo"), form.get("folderTypeCode"))


@route(api("joboffer_search_folder_move"))
def joboffer_search_folder_move(form):
    return move(B.user(form), form.get("jobofferManagementNo"), form.get("folderTypeCode"))


@route(api("joboffer_recommend"))
def joboffer_recommend(form):
    u = B.user(form)
    base = B.offer(form.get("jobofferManagementNo"), required=False)
    if base:
        jt, ind = B.data.expand("jobtype", base["jobtypeCodes"] + [c[:4] for c in base["jobtypeCodes"]]), set(base["industryCodes"])
    else:
        w = u.spec.get("wish", {})
        jt, ind = B.data.expand("jobtype", w.get("jobtypeCodes", [])), B.data.expand("industry", w.get("industryCodes", []))
    scored = []
    for o in B.data.offers.values():
        no = o["jobofferManagementNo"]
        if o is base or o["closedFlag"] == "1" or u.folders.get(no) in ("2", "3"):
            continue
        score = 2 * len(jt & set(o["jobtypeCodes"])) + len(ind & set(o["industryCodes"]))
        if score:
            scored.append((-score, o["publishedDaysAgo"], no, o))
    scored.sort(key=lambda t: t[:3])
    count = int(form.get("fetchCount") or 10)
    return {"jobofferRecommendList": [B.item(t[3], u) for t in scored[:count]]}


@route(api("similar_joboffer_search_condition_get"))
def similar_condition(form):
    B.user(form)
    o, names = B.offer(form.get("jobofferManagementNo")), B.data.names
    subs = sorted({B.data.parent[("jobtype", c)] for c in o["jobtypeCodes"]})
    inds = sorted({B.data.parent[("industry", c)] for c in o["industryCodes"]})
    prefs = sorted({p["prefCode"] for p in o["places"]})
    return {"jobTypesList": [{"jobTypesId": c, "jobTypesName": names["jobtype"][c]} for c in subs],
            "industriesList": [{"industriesId": c, "industriesName": names["industry"][c]} for c in inds],
            "placesList": [{"placesId": c, "placesName": names["place"][c]} for c in prefs],
            "employmentFlag": o["employmentStyleCode"], "searchSalaryFrom": o["salaryLowMin"] // 50 * 50,
            "noRelocationFlag": "1" if "noRelocationFlag" in o["flags"] else "0",
            "holidayFlag": "1" if o["dayoffAnnualDayCount"] >= 120 else "0",
            "expNoneSpecificFlag": "1" if "expNoneSpecifFlag" in o["flags"] else "0",
            "industryNoneSpecificFlag": "1" if "industryNoneSpecifFlag" in o["flags"] else "0"}


@route(api("joboffer"), api("joboffer_search_preview"))
def joboffer(form):
    u = B.user(form)
    o = B.offer(form.get("jobofferManagementNo"))
    u.read.add(o["jobofferManagementNo"])
    return B.detail(o, u)


@route(api("dorderia_jobseeker_get_info"))
def jobseeker_info(form):
    s = B.user(form).spec
    return {"email": s["email"], "jobseekerNo": s["jobseekerNo"], "testFlag": s.get("testFlag", "0")}


@route(api("bookmark_joboffer_count"))
def bookmark_count(form):
    return {"bookmarkJobofferCount": sum(1 for f in B.user(form).folders.values() if f == "1")}


# ---- JobSearchRestService ----
@route(api("joboffer_search_master"))
def search_master(form):
    B.user(form)
    kinds = split(form.get("conditionType"))
    if not kinds or any(k not in B.data.masters for k in kinds):
        raise ApiError(400, "pdtapi_0011_1001", "検索条件の種類が正しくありません。")
    return {"mastarGetTimeStamp": B.started, "items": [c for k in kinds for c in B.data.masters[k]]}


def record_history(u, form, params):
    """A search's first page with conditions goes to the search history (検索履歴), newest last, ten at most."""
    if int(form.get("page") or 0) == 0 and params:
        history = [c for c in u.conditions if c["saveTypeCode"] == "0"]
        for c in history:
            if c["params"] == params:
                u.conditions.remove(c)
        u.add_condition("0", "0", params)
        history = [c for c in u.conditions if c["saveTypeCode"] == "0"]
        for c in history[:-10]:
            u.conditions.remove(c)


@route(api("joboffer_search_v2"))
def joboffer_search(form):
    u = B.user(form)
    params = search_params(form)
    found = B.search(params, form.get("sort"))
    new = sum(1 for o in found if B.is_new(o))
    if form.get("newCountOnlyFlag") == "1":
        return {"sort": int(form.get("sort") or 1), "jobofferCount": len(found), "newCount": new, "jobofferList": []}
    record_history(u, form, params)
    return {"sort": int(form.get("sort") or 1), "jobofferCount": len(found), "newCount": new,
            "jobofferList": [B.item(o, u) for o in page_of(found, form)]}


def corp_order(u, sort):
    """The company list's sort (the app's corp sort spinner): 1 newest offer first, 2 best match with the
    user's wished job types and industries, 4 highest salary, 6 most offers; ties keep the newest first."""
    w = u.spec.get("wish", {})
    jt, ind = B.data.expand("jobtype", w.get("jobtypeCodes", [])), B.data.expand("industry", w.get("industryCodes", []))
    def key(item):
        offers = item[1]
        newest = min(o["publishedDaysAgo"] for o in offers)
        if sort == "2":
            return (-max(2 * len(jt & set(o["jobtypeCodes"])) + len(ind & set(o["industryCodes"])) for o in offers), newest)
        if sort == "4":
            return (-max(o["salaryHighMax"] for o in offers), newest)
        if sort == "6":
            return (-len(offers), newest)
        return (newest,)
    return key


@route(api("joboffer_search_corporation_v2"))
def search_corporation(form):
    u = B.user(form)
    found = B.search(search_params(form))
    if form.get("countOnlyFlag") != "1":
        record_history(u, form, search_params(form))
    corps = {}
    for o in found:
        corps.setdefault(o["corpCode"], []).append(o)
    corps = dict(sorted(corps.items(), key=corp_order(u, form.get("sort"))))
    per_corp = int(form.get("mainJobofferCount") or 3)
    out = {"sort": int(form.get("sort") or 1), "jobofferCountAll": len(found), "corpCount": len(corps)}
    if form.get("countOnlyFlag") != "1":
        out["corpList"] = [{"corpCode": code, "translateCorpNameKnjAbb": B.data.companies[code]["translateCorpNameKnjAbb"],
                            "jobofferCount": str(len(offers)), "jobofferList": [B.item(o, u) for o in offers[:per_corp]]}
                           for code, offers in page_of(list(corps.items()), form)]
    return out


@route(api("segment"))
def segment(form):
    u = B.user(form)
    s, names = u.spec, B.data.names
    w = s.get("wish", {})
    return {"result": "1", "jsno": s["jobseekerNo"], "gc": s.get("genderCode"), "yi": s.get("yearlyIncome"),
            "wyi": str(w.get("salaryFrom", "")), "ac": s["birthDate"][:4],
            "jtcList": [{"jtc": c} for c in w.get("jobtypeCodes", [])],
            "dcList": [{"dc": c} for c in w.get("industryCodes", [])],
            "wishBizPlaceCodeList": [{"wishBizPlaceCode": c, "wishBizPlaceName": names["place"].get(c, "")}
                                     for c in w.get("placeCodes", [])],
            "prefList": [{"prefCode": s["prefCode"], "prefName": names["place"].get(s["prefCode"], "")}],
            "wjtcList": [{"wjtc": c} for c in s.get("experienceJobtypeCodes", [])],
            "widcList": [{"widc": c} for c in s.get("experienceIndustryCodes", [])],
            "expJobTypeCodeList": [{"expJobTypeCode": c, "expJobTypeName": names["jobtype"].get(c, "")}
                                   for c in s.get("experienceJobtypeCodes", [])]}


@route(api("joboffer_search_condition_info"))
def condition_info(form):
    u = B.user(form)
    types = split(form.get("saveTypeCodes"))
    conds = [c for c in u.conditions if not types or c["saveTypeCode"] in types]
    return {"savedCondition": [B.condition(c) for c in reversed(conds)]}


@route(api("joboffer_search_condition_save"))
def condition_save(form):
    u = B.user(form)
    save_type = form.get("saveTypeCode") or "2"
    params = search_params(form)
    if not params:
        raise ApiError(400, "pdtapi_0012_1001", "検索条件を指定してください。")
    cond = next((c for c in u.conditions if c["jobsearchNo"] == form.get("jobSearchNo")), None)
    if cond is None:
        if save_type == "2" and sum(1 for c in u.conditions if c["saveTypeCode"] == "2") >= 10:
            raise ApiError(400, "pdtapi_0012_3001", "保存できる検索条件は10件までです。")
        cond = u.add_condition(save_type, form.get("mailSendFlag"), params)
    else:
        cond.update(saveTypeCode=save_type, params=params, saveDate=day(0),
                    mailSendFlag=form.get("mailSendFlag") or cond["mailSendFlag"])
    return {"result": "1", "jobSearchNo": cond["jobsearchNo"]}


@route(api("joboffer_search_condition_delete"))
def condition_delete(form):
    u = B.user(form)
    nos = set(split(form.get("jobSearchNoS")))
    before = len(u.conditions)
    u.conditions = [c for c in u.conditions if c["jobsearchNo"] not in nos]
    return {"result": "1" if len(u.conditions) < before else "0"}


@route(api("joboffer_search_condition_mail_setting"))
def condition_mail_setting(form):
    u = B.user(form)
    cond = next((c for c in u.conditions if c["jobsearchNo"] == form.get("jobSearchNo")), None)
    if cond is None:
        raise ApiError(400, "pdtapi_0012_1002", "指定された検索条件は存在しません。")
    cond["mailSendFlag"] = "1" if form.get("mailSendFlag") == "1" else "0"
    return {"result": "1", "jobSearchNo": cond["jobsearchNo"], "saveTypeCode": cond["saveTypeCode"],
            "mailSendFlag": cond["mailSendFlag"]}


@route(api("railway_station_search"))
def railway_station_search(form):
    B.user(form)
    places = split(form.get("searchPlaces"))
    prefs = {c for c in B.data.expand("place", places) if len(c) == 2} | {c[:2] for c in places if len(c) == 5}
    out = []
    for comp in B.data.railway:
        lines = []
        for line in comp["railwayLineList"]:
            stations = [{"stationCode": s["stationCode"], "stationName": s["stationName"]}
                        for s in line["stationList"] if not prefs or s["prefCode"] in prefs]
            if stations:
                lines.append({"railwayLineCode": line["railwayLineCode"], "railwayLineName": line["railwayLineName"],
                              "stationList": stations})
        if lines:
            out.append({"railwayCompanyCode": comp["railwayCompanyCode"],
                        "railwayCompanyName": comp["railwayCompanyName"], "railwayLineList": lines})
    return {"railwayCompanyList": out}


@route("/api/pdt/suggest")
def suggest(form):
    req = json.loads(form.get("p") or "{}")  # the app's p: {"SgKey", "Qno", "Q", "N", "Tags"}
    p = str(req.get("Q") or "").strip().lower()
    words = []
    if p:
        vocab = [n for kind in B.data.names.values() for n in kind.values()]
        vocab += [w for o in B.data.offers.values() for w in o["keywords"]]
        vocab += [c["translateCorpNameKnjAbb"] for c in B.data.companies.values()]
        for w in sorted(set(vocab), key=lambda w: (not w.lower().startswith(p), w)):
            if p in w.lower():
                words.append({"Word": w})
    return {"Qno": str(req.get("Qno", "")), "Words": words[:int(req.get("N") or 10)]}


# ---- applying and declining ----
@route(api("joboffer_apply_v2"), api("joboffer_search_apply_v2"))
def joboffer_apply(form):
    u = B.user(form)
    nos = split(form.get("jobofferManagementNos") or form.get("jobofferManagementNo"))
    if not nos:
        raise ApiError(400, "pdtapi_0014_1001", "応募する求人を指定してください。")
    applied, expired, done = [], [], []
    for no in nos:
        o = B.offer(no)
        c = B.data.companies[o["corpCode"]]
        entry = {"jobofferManagementNo": no, "translateCorpNameKnjAbb": c["translateCorpNameKnjAbb"],
                 "translateCorpNameKnj": c["translateCorpNameKnj"], "jobHeading": o["jobHeading"]}
        if o["closedFlag"] == "1":
            expired.append(entry)
            continue
        if u.folders.get(no) == "2":
            applied.append(entry)  # appliedList: offers applied to before (the app counts them apart from the new ones)
            continue
        u.old_folders[no] = u.folders.get(no)
        u.folders[no] = "2"
        u.applications[no] = {"status": "1", "date": day(0), "comment": form.get("applyComment")}
        done.append(no)
    # reserve1 "1": a newly applied offer is marked in the data as having similar offers (the app then shows them)
    similar = any(B.offer(n).get("similarOffersFlag") == "1" for n in done)
    return {"applyCompleteFlg": "1" if done or applied else "0", "appliedList": applied, "expiredList": expired,
            "message": "応募を受け付けました。" if done else "応募できる求人がありませんでした。",
            "reserve1": "1" if similar else "0"}


@route(api("joboffer_apply_not_v2"))
def joboffer_apply_not(form):
    u = B.user(form)
    ok, failed = [], []
    for no in split(form.get("jobofferManagementNo")):
        o = B.offer(no, required=False)
        if o is None:
            failed.append({"jobofferManagementNo": no})
            continue
        c, previous = B.data.companies[o["corpCode"]], u.folders.get(no) or "0"
        if previous != "2":
            u.old_folders[no], u.folders[no] = u.folders.get(no), "3"
            u.declined[no] = form.get("applyNotComment")
        ok.append({"jobofferManagementNo": no, "translateCorpNameKnjAbb": c["translateCorpNameKnjAbb"],
                   "translateCorpNameKnj": c["translateCorpNameKnj"], "jobHeading": o["jobHeading"],
                   "previousStateCode": previous})
    return {"successfulJobofferList": ok, "failureJobofferList": failed}


# ---- home ----
def feed_jobs(u, section_type):
    if section_type == "POST":
        offers = [o for o in folder_list(u, {"folderTypeCode": "0", "closedFilterFlag": "1"})]
    elif section_type == "RECOMMEND":
        offers = [o for o in B.search({}) if B.wish_match(o, u) and u.folders.get(o["jobofferManagementNo"]) is None]
    elif section_type == "HISTORY":
        history = [c for c in u.conditions if c["saveTypeCode"] == "0"]
        offers = B.search(history[-1]["params"]) if history else []
    else:
        offers = [o for o in B.search({}) if B.is_new(o)]
    return offers


def job_info(o, u):
    c, item = B.data.companies[o["corpCode"]], B.item(o, u)
    sent = u.sent.get(o["jobofferManagementNo"], {})
    place = item["bizPlaceList"][0]
    return {"jobHeading": o["jobHeading"], "companyName": c["translateCorpNameKnjAbb"],
            "salary": {"name": "年収", "min": o["salaryLowMin"], "max": o["salaryHighMax"],
                       "diff": o["salaryHighMax"] - o["salaryLowMin"]},
            "address": place["prefName"] + place["cityName"], "comment": o["customerPrComment"],
            "tags": [B.data.label("labels", x) for x in o["labels"]] + ([item["employmentStyle"]] if item["employmentStyle"] else []),
            "jobofferManagementNo": o["jobofferManagementNo"], "contractGenerationNo": o["contractGenerationNo"],
            "sendInstructTstamp": item["sendDate"], "deliveryEmployeeCode": sent.get("deliveryEmployeeCode"),
            "kininaruFlag": u.folders.get(o["jobofferManagementNo"]) == "1", "isLast": False}


def section(u, spec, after=None, count=None):
    offers = feed_jobs(u, spec["type"])
    nos = [o["jobofferManagementNo"] for o in offers]
    if after in nos:
        offers = offers[nos.index(after) + 1:]
    count = count or spec["countPerFirstView"]
    jobs = [job_info(o, u) for o in offers[:count]]
    if jobs and len(offers) <= count:
        jobs[-1]["isLast"] = True
    return dict(spec, jobs=jobs)


@route(api("job_feed_sections"))
def job_feed_sections(form):
    u = B.user(form)
    return {"sections": [section(u, s) for s in B.data.notices["feedSections"]]}


@route(api("job_feed_section_type"))
def job_feed_section_type(form):
    u = B.user(form)
    spec = next((s for s in B.data.notices["feedSections"] if s["type"] == form.get("sectionType")), None)
    if spec is None:
        raise ApiError(400, "pdtapi_0040_1001", "指定されたセクションは存在しません。")
    return section(u, spec, form.get("afterJobOfferManagementNo"), int(form.get("count") or spec["countPerLoad"]))


@route(api("dashboard"))
def dashboard(form):
    # one count a tab of the app's applied list (progress status 1 applied/seminar, 2, 3, 4, 9)
    u = B.user(form)
    states = [a["status"] for a in u.applications.values()]
    return {"applicationNumber": len(states), "progressNumber": sum(1 for s in states if s != "9"),
            "selectionEndNumber": states.count("9"), "passingDocNumber": states.count("2"),
            "interviewNumber": states.count("3"), "prospectiveNumber": states.count("4"), "seminarNumber": states.count("1"),
            "additionalApplicationFlag": "1" if any(f == "0" for f in u.folders.values()) else "0"}


@route(api("wish_condition_get"))
def wish_condition(form):
    u = B.user(form)
    saved = [c["saveDate"] for c in u.conditions if c["saveTypeCode"] in ("2", "3")]
    return {"saveConditionTstamp": max(saved) if saved else "",
            "reommendSendAdjust": u.spec.get("wish", {}).get("recommendSendAdjust", "0")}


@route(api("contact_ca"))
def contact_ca(form):
    ca = B.user(form).spec["ca"]
    return {"caName": ca["caName"], "caTel": ca["caTel"], "caMail": ca["caMail"], "contactCAGetTimeStamp": int(time.time() * 1000)}


# ---- interview ----
@route(api("ca_interview_schedule_register"))
def interview_register(form):
    u = B.user(form)
    candidates = [(form.get("candidate%dDate" % i), form.get("candidate%dTimeFrom" % i), form.get("candidate%dTimeTo" % i))
                  for i in (1, 2, 3)]
    candidates = [c for c in candidates if c[0]]
    if not candidates or any(not (f and t) or f >= t for _, f, t in candidates):
        raise ApiError(400, "pdtapi_0031_1001", "面談の候補日時を正しく入力してください。")
    u.interview_requests.append({"candidates": candidates, "otherComment": form.get("otherComment")})
    return {"caInterviewInputCompFlg": "1"}


@route(api("ca_interview_get_info"))
def interview_info(form):
    u = B.user(form)
    first = u.spec.get("firstInterviewDaysAgo")
    return {"dbcsCode": u.spec["ca"]["dbcsCode"],
            "caInterviewInputDispFlg": "0" if u.interview_requests or first is not None else "1",
            "firstInterviewDate": day(first) if first is not None else None}


@route(api("linda_interview_get_info"))
def linda_interview(form, host=None):
    u = B.user(form)
    return {"result": "1", "lindaInterviewUrl": "http://%s/linda/interview/%s" % (host, u.spec["jobseekerNo"])}


# ---- settings ----
@route(api("notice_config_get"))
def notice_config_get(form):
    return dict(B.user(form).notice_config)


@route(api("notice_config_v2"))
def notice_config(form):
    u = B.user(form)
    for name in NOTICE_FLAGS:
        if form.get(name) is not None:
            if form[name] not in ("0", "1"):
                raise ApiError(400, "pdtapi_0051_1001", "通知設定の値が正しくありません。")
            u.notice_config[name] = form[name]
    return {}


# ---- mail ----
def mails_of(u):
    out = []
    for m in B.data.mails:
        flags = u.mail_flags.setdefault(m["messageId"], {"read": m.get("read", False), "bookmark": False, "deleted": False})
        if m["to"] == u.spec["jobseekerNo"] and not flags["deleted"]:
            out.append((m, flags))
    return out


def mail_row(m, flags):
    # the app shows the day with "20" before it (MailDetailFragment, MailListAdapter): yy/MM/dd, as sendDate
    return {"messageId": m["messageId"], "messageProcessDay": day(m["daysAgo"], "%y/%m/%d"), "messageProcessTime": m["time"],
            "messageFrom": m["from"], "messageSubject": m["subject"], "readFlag": "1" if flags["read"] else "0",
            "attachmentFlag": "1" if m.get("attachments") else "0", "bookmarkFlag": "1" if flags["bookmark"] else "0",
            "inAppPriorityDisplayCode": m.get("inAppPriorityDisplayCode", "0")}


@route(api("mail_list"))
def mail_list(form):
    u = B.user(form)
    target = form.get("findTarget") or "0"
    rows = [(m, f) for m, f in mails_of(u)
            if target == "0" or (target == "1" and f["bookmark"])]
    rows.sort(key=lambda r: (day(r[0]["daysAgo"]), r[0]["time"]), reverse=form.get("sortCondition") != "2")
    return {"mailCount": len(rows), "mailList": [mail_row(m, f) for m, f in page_of(rows, form)]}


def find_mail(u, message_id):
    found = next(((m, f) for m, f in mails_of(u) if m["messageId"] == message_id), None)
    if found is None:
        raise ApiError(400, "pdtapi_0061_1001", "指定されたメールは存在しません。")
    return found


@route(api("mail_detail"))
def mail_detail(form):
    m, flags = find_mail(B.user(form), form.get("messageId"))
    flags["read"] = True
    row = mail_row(m, flags)
    if m.get("fromAddress"):  # the detail names the sender as a mail header does: the reply goes to the address
        row["messageFrom"] = "%s <%s>" % (m["from"], m["fromAddress"])
    return dict(row, body=m["body"], contentTypeCode=m["contentTypeCode"],
                attachmentList=m.get("attachments", []), jobofferManagementNo=m.get("jobofferManagementNo"))


@route(api("mail_bookmark"))
def mail_bookmark(form):
    m, flags = find_mail(B.user(form), form.get("messageId"))
    flags["bookmark"] = form.get("bookmarkFlag") == "1"
    return {"messageId": m["messageId"], "bookmarkFlag": "1" if flags["bookmark"] else "0"}


@route(api("mail_delete"))
def mail_delete(form):
    u = B.user(form)
    ids = split(form.get("messageId"))
    for message_id in ids:
        find_mail(u, message_id)[1]["deleted"] = True
    return {"messageId": ",".join(ids), "deleteCompleteFlag": "1"}


# ---- career sheet ----
@route(api("career_sheet_status_get"))
def career_sheet_status(form):
    u = B.user(form)
    c, images = u.career, u.spec.get("images", [])
    photo = next((i for i in images if i["imageType"] == "2"), None)
    return {"careerSheetSubmitedFlag": "1" if c.get("jobHistorySubmitTstamp") else "0",
            "careerSheetNecessaryInputItemNum": c.get("careerSheetNecessaryInputItemNum", 0),
            "careerSheetNecessaryInputedNum": c.get("careerSheetNecessaryInputedNum", 0),
            "careerSheetLastSubmitTstamp": c.get("jobHistorySubmitTstamp"),
            "careerSheetLastPreserveTstamp": c.get("jobHistoryTmpSaveTstamp"),
            "photoSubmitedFlag": "1" if photo else "0", "photoSubmitDate": photo["imageRegisterDate"] if photo else None,
            "resumeSubmitedFlag": "1" if any(i["imageType"] == "1" for i in images) else "0",
            "scoutServiceUsedFlag": "0"}


@route(api("image_list_get"))
def image_list(form):
    return {"imageList": B.user(form).spec.get("images", [])}


@route(api("job_history_login_check"))
def job_history_login_check(form):
    u = B.user(form)
    fresh = time.time() - u.relogin_at < B.data.notices["reloginMinutes"] * 60
    return {"jobseekerName": u.spec["name"], "reloginFlag": "0" if fresh else "1"}


@route(api("job_history_relogin"))
def job_history_relogin(form):
    u = B.user(form)
    if (form.get("password") or "") != u.password:
        return {"resultCode": "0", "messageCode": "pdtapi_0022_3001", "message": "パスワードが正しくありません。"}
    u.relogin_at = time.time()
    return {"resultCode": "1"}


@route(api("job_history_get"))
def job_history_get(form):
    u = B.user(form)
    keys = ["jobHistoryExistFlag", "jobHistoryTmpSaveTstamp", "jobHistorySubmitTstamp", "jobHistoryDocTemplate",
            "jobHistorySummary", "experienceAndSkillList", "jobHistoryCommonFmtList", "jobHistoryItFmtList",
            "jobHistorySalesFmtList", "qualificationList", "languageStudyList", "selfPr"]
    fresh = time.time() - u.relogin_at < B.data.notices["reloginMinutes"] * 60
    return dict({k: u.career[k] for k in keys if k in u.career}, jobseekerName=u.spec["name"],
                reloginFlag="0" if fresh else "1")


@route(api("saved_document_status_get"))
def saved_document_status_get(form):
    u = B.user(form)
    c, images = u.career, u.spec.get("images", [])
    resume = next((i for i in images if i["imageType"] == "1"), None)
    return {"statusFlag": "1" if c.get("jobHistorySubmitTstamp") else "0",
            "resumeData": resume["imageRegisterDate"] if resume else "",
            "workCareerData": c.get("jobHistoryTmpSaveTstamp") or c.get("jobHistorySubmitTstamp") or ""}


def indexed(form, name):
    """The app's "name[i].field" and "name[i].sub[j].field" keys back into a list of rows; periods as yyyymm."""
    rows = {}
    for key, value in form.items():
        m = re.match(r"%s\[(\d+)\]\.(\w+)(?:\[(\d+)\]\.(\w+))?$" % name, key)
        if not m:
            continue
        if value and m.group(4 if m.group(3) else 2).endswith("Period"):
            value = value.replace("/", "")
        row = rows.setdefault(int(m.group(1)), {})
        if m.group(3) is None:
            row[m.group(2)] = value
        else:
            row.setdefault(m.group(2), {}).setdefault(int(m.group(3)), {})[m.group(4)] = value
    return [{k: [v[j] for j in sorted(v)] if isinstance(v, dict) else v for k, v in rows[i].items()} for i in sorted(rows)]


FMT_LISTS = {"1": "jobHistoryCommonFmtList", "2": "jobHistoryItFmtList", "3": "jobHistorySalesFmtList"}


@route(api("job_history_save"))
def job_history_save(form):
    """saveTypeCode "1" keeps the sheet as a draft, "2" submits it; the form holds the whole sheet."""
    u = B.user(form)
    c = u.career
    save_type = form.get("saveTypeCode")
    if save_type not in ("1", "2"):
        raise ApiError(400, "pdtapi_0000_1002", "リクエストが正しくありません。")
    for key in ("jobHistorySummary", "selfPr", "jobHistoryDocTemplate"):
        if form.get(key) is not None:
            c[key] = form[key]
    for name in ("experienceAndSkillList", "qualificationList", "languageStudyList") + tuple(FMT_LISTS.values()):
        rows = indexed(form, name)
        if rows or name not in FMT_LISTS.values() or name == FMT_LISTS.get(c.get("jobHistoryDocTemplate")):
            c[name] = rows
    c["jobHistoryExistFlag"] = "1"
    stamp = day(0, "%Y/%m/%d %H:%M:%S")
    c["jobHistorySubmitTstamp" if save_type == "2" else "jobHistoryTmpSaveTstamp"] = stamp
    # the app shows this message after the save (the sheet stays open after a temporary save)
    return {"resultCode": save_type, "message": "職務経歴書を提出しました。" if save_type == "2" else "職務経歴書を一時保存しました。"}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, status, body, content_type="application/json; charset=UTF-8"):
        raw = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length).decode("utf-8") if length else ""

    def form(self, text):
        return {k: v[-1] for k, v in parse_qs(text, keep_blank_values=True).items()}

    def handle_any(self, method):
        url = urlparse(self.path)
        raw = self.body() if method in ("POST", "PUT", "DELETE") else ""
        try:
            with B.lock:
                if url.path.startswith("/sds-api/") or url.path.startswith("/push"):
                    return self.other(method, url, raw)
                if url.path.startswith("/stub/"):
                    return self.stub(url)
                if url.path.startswith("/dorderia/"):
                    return self.dorderia(method, url, raw)
                if url.path.startswith("/linda/interview/"):
                    page = "<html><body><h1>オンライン面談予約</h1><p>会員番号 %s</p></body></html>" % url.path.rsplit("/", 1)[-1]
                    return self.send(200, page.encode("utf-8"), "text/html; charset=UTF-8")
                if url.path == "/pdt/profile/":
                    page = "<html><body><h1>Webプロフィール</h1><p>職務経歴書・履歴書の確認と書類の出力ができます。</p></body></html>"
                    return self.send(200, page.encode("utf-8"), "text/html; charset=UTF-8")
                fn = ROUTES.get(url.path)
                if fn is None or (method == "GET") != (url.path == "/api/pdt/suggest"):
                    return self.send(404, {"messageCode": "pdtapi_0000_4040", "message": "Not Found"})
                form = self.form(url.query if method == "GET" else raw)
                out = fn(form, host=self.headers.get("Host")) if fn is linda_interview else fn(form)
            self.send(200, out)
        except ApiError as e:
            self.send(e.status, {"messageCode": e.code, "message": e.message,
                                 "messageList": [{"messageCode": e.code, "message": e.message}]})
        except (ValueError, KeyError) as e:
            self.log_error("bad request: %r", e)
            self.send(400, {"messageCode": "pdtapi_0000_1002", "message": "リクエストが正しくありません。",
                            "messageList": [{"messageCode": "pdtapi_0000_1002", "message": str(e)}]})

    def other(self, method, url, raw):
        if url.path.rstrip("/").endswith("/application"):
            q, sds = self.form(url.query), B.data.notices["sds"]
            if not q.get("appIdText") or not q.get("versionName"):
                return self.send(200, {"results": {"status": "NG", "results_returned": 0}})
            now = datetime.datetime.now().astimezone()
            stamp = lambda d: (now + datetime.timedelta(days=d)).strftime("%Y-%m-%dT%H:%M:%S.000%z")
            notes = [dict({k: v for k, v in n.items() if not k.startswith("term")},
                          term_from=stamp(-n["termFromDaysAgo"]), term_to=stamp(n["termToDaysAhead"]))
                     for n in sds["notification"] if n.get("locale") in (None, q.get("locale"))]
            return self.send(200, {"results": {"status": "OK", "results_returned": 1, "application": {
                "version": sds["version"], "notification": notes}}})
        if url.path.rstrip("/").endswith("/opinion"):
            form = self.form(raw or url.query)
            ok = bool((form.get("opinionInfo") or "").strip() or form.get("rate"))
            if ok:
                B.opinions.append(form)
            return self.send(200, {"results": {"api_version": "1.0", "results_available": int(ok),
                                               "results_returned": int(ok), "results_start": 1,
                                               "status": "OK" if ok else "NG",
                                               "message": None if ok else "ご意見を入力してください。"}})
        if url.path.startswith("/push"):
            try:
                info = json.loads(raw or "{}")
            except ValueError:
                return self.send(400, {"result": "NG"})
            key = (info.get("appId"), info.get("deviceId"))
            if not all(key):
                return self.send(400, {"result": "NG"})
            if method == "DELETE":
                B.push.pop(key, None)
            elif not (info.get("push") or {}).get("token"):
                return self.send(400, {"result": "NG"})
            else:
                B.push[key] = info
            return self.send(200, {"result": "OK"})
        return self.send(404, {"result": "NG"})

    def dorderia(self, method, url, raw):
        """The in-app marketing server (meta-data dorderia.server_url): the SDK's sync hands out the campaigns
        published since its last sync stamp (lst), and its event reports are kept."""
        if method == "GET" and url.path.startswith("/dorderia/api/v1/sync/") and url.path.rsplit("/", 1)[-1]:
            lst, spec = int(self.form(url.query).get("lst") or 0), load("inapp.json")
            stamp = lambda d: (datetime.datetime.now(datetime.timezone.utc) + datetime.timedelta(days=d)).strftime("%Y-%m-%dT%H:%M:%SZ")
            inapp = [dict({k: v for k, v in c.items() if not k.endswith("Ago") and not k.endswith("Ahead")},
                          start_time=stamp(-c["startDaysAgo"]), end_time=stamp(c["endDaysAhead"]))
                     for c in spec["campaigns"]] if lst < B.started // 1000 else []
            return self.send(200, {"config": {"syncTimeOut": spec["syncTimeOut"]}, "inapp": inapp, "lst": int(time.time())})
        if method == "POST" and url.path.rstrip("/") == "/dorderia/report/events":
            B.dorderia_events.append(raw)
            return self.send(200, {"success": True})
        return self.send(404, {"success": False})

    def stub(self, url):
        if url.path == "/stub/outbox":
            email = self.form(url.query).get("email")
            return self.send(200, [m for m in B.outbox if not email or m["to"] == email])
        if url.path == "/stub/push":
            return self.send(200, list(B.push.values()))
        if url.path == "/stub/opinions":
            return self.send(200, B.opinions)
        if url.path == "/stub/sds":
            # a test's switch: what the SDS console would publish next (a version entry when versionup_cd
            # is given, else a notice whose period covers now); every later check answers it
            q, sds = self.form(url.query), B.data.notices["sds"]
            if q.get("versionup_cd"):
                sds["version"].append({k: q[k] for k in ("app_version", "versionup_cd", "versionup_message", "locale") if k in q})
            else:
                sds["notification"].append({"number": q["number"], "version_from": "", "version_to": "",
                                            "termFromDaysAgo": 1, "termToDaysAhead": 1,
                                            "data": [{"name": k, "value": q[k]} for k in ("title", "content", "important")]})
            return self.send(200, sds)
        return self.send(404, {})

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def do_DELETE(self):
        self.handle_any("DELETE")


def main():
    global B
    parser = argparse.ArgumentParser(description="Stand-in backend for the app, on 127.0.0.1")
    parser.add_argument("--port", type=int, default=int(os.environ.get("PDT_SERVER_PORT", "18080")))
    args = parser.parse_args()
    B = Backend()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("stand-in backend on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
