#!/usr/bin/env python3
"""Stand-in for the app's backend (the Retrofit ApiService) and for its web sign-in page (SSO).

A small HTTP server with in-memory state seeded from seed.json. It serves the start chain:
landing page (public and private), translations, device registration, chargers near a point
and by filter, insights and history from the user's past sessions, messages to support (to the outbox), charging sessions (started on a free plug, followed as their energy and cost grow with the
stand-in's clock, stopped with the cost taken from the wallet; summary, invoice PDF, km, ratings, reports,
schedules, questions, chargers by QR code or id), the user's wallet (and its automatic recharge) and billing profile
(with the billing periods), the user's transactions (also as the wallet's list), the user's
stored cards (listed, made default, removed), the user's EVs and fleets (listed, added, edited,
made primary, removed, fleets created and deleted, EVs shared with the user, an EV's
spending-limit movements, the EV catalogue of brands, models and versions), the SSO login page that hands out a one-time
stored cards (listed, made default, removed), the user's own charging places and chargers, the SSO login page that hands out a one-time
code, its registration page (an account confirmed by the link e-mailed to the outbox), and the code-for-token
exchange. Private paths check the token in the Authorization header.

Usage: server.py [--port N] [--seed FILE]; prints "listening on PORT" once ready.
"""
import argparse
import calendar
import html
import base64
import json
import math
import os
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class State:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.users = {u["_id"]: u for u in seed["users"]}
        self.tokens = dict(seed.get("tokens", {}))
        self.codes = {}
        self.devices = []
        self.sessions = list(seed.get("sessions", []))
        for x in self.sessions:  # a seed session started its _minutesAgo before the stand-in did
            x.setdefault("_start", time.time() - 60 * x.get("_minutesAgo", 0))
        self.places = list(seed.get("places", []))
        self.recovery_codes = {}
        # Codes sent to confirm a new account or a new phone number or e-mail: user id -> {"code", field: value}.
        self.pending = {}
        # Confirmation links of the accounts registered on the sign-in page: token -> user id.
        self.confirmations = {}
        self.topups = []
        self.notifications = {}
        self.support = []
        self.clock = 0.0
        self.reports = []
        self.images = {}
        self.seed = seed

    def user_for(self, headers):
        auth = headers.get("Authorization", "")
        token = auth[7:] if auth.startswith("Bearer ") else auth
        with self.lock:
            uid = self.tokens.get(token)
        return self.users.get(uid) if uid else None

    def login(self, username, password):
        for u in self.users.values():
            if (username in (u.get("username"), u.get("email"))) and u.get("password") == password:
                code = secrets.token_hex(8)
                with self.lock:
                    self.codes[code] = u["_id"]
                return code
        return None

    def exchange(self, code):
        with self.lock:
            uid = self.codes.pop(code, None)
            if uid is None:
                return None
            token = secrets.token_hex(16)
            self.tokens[token] = uid
        return token, self.users[uid]


def distance_km(lat1, lng1, lat2, lng2):
    r = 6371.0
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * r * math.asin(math.sqrt(a))


def matches(charger, f):
    """True when the charger passes the FilterMap body (absent fields do not filter)."""
    plugs = charger.get("plugs", [])
    if f.get("stations"):
        # A network's own stations go by its name; every other charger type is a public station.
        kind = charger.get("chargerType")
        if kind not in ("evio", "tesla", "private", "goCharge", "shared"):
            kind = "public"
        if kind not in f["stations"]:
            return False
    if f.get("connectorType"):
        # The filter names each connector by its plug names joined with ", " (one chip each).
        names = {n.strip() for c in f["connectorType"] for n in c.split(",")}
        plugs = [p for p in plugs if p.get("connectorType") in names]
    power = f.get("powerRange") or {}
    if power.get("min") is not None:
        plugs = [p for p in plugs if p.get("power", 0) >= power["min"]]
    if power.get("max") is not None:
        plugs = [p for p in plugs if p.get("power", 0) <= power["max"]]
    if f.get("availableStations"):
        # The stations' statuses asked for ("10": in service), as the filter's toggles send them.
        if charger.get("status") not in f["availableStations"]:
            return False
    if f.get("onlyAvailable"):
        plugs = [p for p in plugs if p.get("status") == "10"]
    if f.get("onlyOnline") and charger.get("status") != "10":
        return False
    return bool(plugs)


def public_user(u):
    return {k: v for k, v in u.items() if k != "password"}


class Handler(BaseHTTPRequestHandler):
    state = None

    def log_message(self, fmt, *args):
        pass

    def send_json(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_html(self, code, text, location=None):
        data = text.encode()
        self.send_response(code)
        if location:
            self.send_header("Location", location)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def json_body(self):
        raw = self.body()
        return json.loads(raw) if raw else {}

    def route(self, method):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.rstrip("/")
        if not path.startswith("/"):
            path = "/" + path
        st = self.state
        user = None
        # A new account is created before it has a token (registerWL).
        if path.startswith("/api/private/") and not (path == "/api/private/users/wl" and method == "PUT"):
            user = st.user_for(self.headers)
            if user is None:
                return self.send_json(401, {"auth": False, "code": "server_user_not_valid",
                                            "message": "Invalid or missing token"})
        if path.endswith("/connectionstation/landingPage") and method == "GET":
            return self.send_json(200, self.landing(q.get("languageCode", "en"), user))
        if path == "/api/public/language/translation" and method == "GET":
            lang = q.get("languageCode", "en")
            texts = st.seed["translations"].get(lang) or st.seed["translations"]["en"]
            return self.send_json(200, [{"_id": lang, "languageCode": lang, "languageName": lang,
                                         "translations": [{"key": k, "value": v} for k, v in texts.items()]}])
        if path.endswith("/firebase/token") and method == "PUT":
            b = self.json_body()
            if not b.get("token"):
                return self.send_json(400, {"auth": False, "code": "server_token_required",
                                            "message": "token is required"})
            with st.lock:
                st.devices = [d for d in st.devices if d["token"] != b["token"]]
                st.devices.append({"token": b["token"], "userId": user["_id"] if user else None})
            return self.send_json(200, {"auth": True, "code": "server_device_registered",
                                        "message": "Device registered"})
        if path.endswith("/connectionstation/chargers") and method == "PUT":
            try:
                lat, lng = float(q["lat"]), float(q["lng"])
                radius = float(q.get("distance", "10"))
            except (KeyError, ValueError):
                return self.send_json(400, {"auth": False, "code": "server_coordinates_required",
                                            "message": "lat and lng are required"})
            f = self.json_body()
            countries = parse_qs(urlparse(self.path).query).get("countryCode[]", [])
            found = []
            for c in st.seed["chargers"]:
                if countries and (c.get("address") or {}).get("countryCode") not in countries:
                    continue
                clng, clat = c["geometry"]["coordinates"]
                d = distance_km(lat, lng, clat, clng)
                if d <= radius and matches(c, f):
                    found.append((d, dict(c, distance=round(d, 3))))
            found.sort(key=lambda t: t[0])
            return self.send_json(200, [c for _, c in found])
        if path.endswith("/chargers/searchByName") and method == "GET":
            # Search screen: chargers whose name or address holds the text, case ignored.
            text = q.get("name", "").strip().lower()
            if not text:
                return self.send_json(400, {"auth": False, "code": "server_name_required",
                                            "message": "name is required"})
            return self.send_json(200, [c for c in st.seed["chargers"]
                                        if text in (c.get("name", "") + " " + json.dumps(c.get("address") or {},
                                                    ensure_ascii=False)).lower()])
        if path.endswith("/connectionstation/myActiveSessions") and method == "GET":
            with st.lock:
                mine = [self.live(x) for x in st.sessions if x.get("userId") == user["_id"]
                        and x.get("status") in ("active", "10", "20")]
            return self.send_json(200, mine)
        if path.endswith("/connectionstation/activeSessionsMyChargers") and method == "GET":
            # The user's places with sessions running on their chargers; each plug carries its session.
            with st.lock:
                running = [x for x in st.sessions if x.get("status") in ("10", "20")]
                out = []
                for place in (p for p in st.places if p.get("createUserId") == user["_id"]):
                    chargers = []
                    for c in place.get("chargers", []):
                        plugs = []
                        for p in c.get("plugs", []):
                            x = next((x for x in running if x["chargerId"] == c["_id"] and x["plugId"] == p["plugId"]), None)
                            plugs.append(dict(p, session=self.live(x)) if x else p)
                        chargers.append(dict(c, plugs=plugs))
                    if any(p.get("session") for c in chargers for p in c["plugs"]):
                        out.append(dict(self.place_out(place), listChargers=chargers))
            return self.send_json(200, out)
        if path.startswith(("/api/private/connectionstation", "/api/private/chargers/qrCodeId", "/api/ev/session/kms",
                            "/api/private/questions", "/api/private/evioIssues", "/api/private/hostIssues",
                            "/api/private/chargingSchedule", "/api/private/evio_device/transactionFailed",
                            "/api/private/billing/getInvoiceDocument", "/standin/clock", "/standin/reports")):
            got = self.sessions(method, path, q, user or st.user_for(self.headers))
            if got is not False:
                return got
        if path == "/api/goCharge/authenticate" and method == "PUT":
            b = self.json_body()
            got = st.exchange(b.get("code") or "")
            if got is None:
                return self.send_json(400, {"auth": False, "code": "server_invalid_code",
                                            "message": "Invalid or used code"})
            token, u = got
            return self.send_json(200, {"auth": True, "token": token, "refreshtoken": secrets.token_hex(16),
                                        "id": u["_id"], "name": u["name"], "active": True})
        # --- map: notify me when a charger's plug is free: recorded per user, for a known plug ---
        if path == "/api/private/notifymeHistory" and method == "PUT":
            b = self.json_body()
            charger = next((c for c in st.seed["chargers"] if c["hwId"] == b.get("hwId")), None)
            plug = next((p for p in (charger or {}).get("plugs", []) if p.get("plugId") == b.get("plugId")), None)
            if plug is None:
                return self.send_json(400, {"auth": False, "code": "server_plug_not_found", "message": "No such plug"})
            with st.lock:
                st.seed.setdefault("notifyMe", []).append({"userId": user["_id"], "hwId": charger["hwId"],
                                                          "chargerType": charger.get("chargerType"),
                                                          "plugId": plug["plugId"]})
            return self.send_json(200, {"auth": True, "code": "server_notifyme_saved", "message": "You will be notified"})
        if path == "/standin/notifyMe" and method == "GET":
            with st.lock:
                return self.send_json(200, list(st.seed.get("notifyMe", [])))
        # --- map: Mapbox Directions (the app's directions base URL points here): a driving route
        # between the given points, along the great circle with a road factor, at 40 km/h ---
        if path.startswith("/directions/v5/") and method == "GET":
            try:
                # urlparse puts what follows ";" in params: the coordinates come from the raw path.
                raw = self.path.split("?", 1)[0].rstrip("/").split("/")[-1]
                pts = [tuple(float(v) for v in p.split(",")) for p in unquote(raw).split(";")]
            except ValueError:
                pts = []
            if len(pts) < 2 or any(len(p) != 2 for p in pts) or not q.get("access_token"):
                return self.send_json(422, {"code": "InvalidInput", "message": "coordinates and access_token are required"})
            metres = sum(distance_km(a[1], a[0], b[1], b[0]) for a, b in zip(pts, pts[1:])) * 1000 * 1.3
            seconds = metres / (40 / 3.6)
            route = {"distance": round(metres, 1), "duration": round(seconds, 1), "weight": round(seconds, 1),
                     "weight_name": "routability", "legs": []}
            return self.send_json(200, {"code": "Ok", "routes": [route], "uuid": secrets.token_hex(8),
                                        "waypoints": [{"name": "", "location": [p[0], p[1]]} for p in pts]})
        if path == "/oauth2/login.php":
            return self.sso_login(method, q)
        if path.startswith("/user/registration"):
            return self.sso_register(method, path, q)
        if path == "/api/private/wallet/byUser" and method == "GET":
            w = st.seed.get("wallets", {}).get(user["_id"])
            if w is None:
                return self.send_json(404, {"auth": False, "code": "server_wallet_not_found",
                                            "message": "No wallet for this user"})
            return self.send_json(200, dict(w, userId=user["_id"]))
        if path == "/api/private/wallet/autoRecharger" and method == "POST":
            w = st.seed.get("wallets", {}).get(user["_id"])
            if w is None:
                return self.send_json(404, {"auth": False, "code": "server_wallet_not_found",
                                            "message": "No wallet for this user"})
            w["autoRecharger"] = bool(self.json_body().get("autoRecharger"))
            return self.send_json(200, dict(w, userId=user["_id"]))
        if path == "/api/private/billingProfile/billingPeriods" and method == "GET":
            return self.send_json(200, st.seed.get("billingPeriods", []))
        if path == "/api/private/countryKeyboard" and method == "GET":
            return self.send_json(200, st.seed.get("countryKeyboards", []))
        if path == "/api/private/billingProfile" and method == "POST":
            b = self.json_body()
            nif = (b.get("nif") or "").strip()
            country = (b.get("billingAddress") or {}).get("countryCode") or "PT"
            if country == "PT" and not (len(nif) == 9 and nif.isdigit()):
                return self.send_json(400, {"auth": False, "code": "billingProfile_nif_invalid",
                                            "message": "The tax number is not valid"})
            with st.lock:
                profiles = st.seed.setdefault("billingProfiles", {})
                profile = dict(profiles.get(user["_id"], {}))
                profile.update({k: v for k, v in b.items() if v is not None})
                profile["_id"] = profile.get("_id") or "bp-" + user["_id"]
                profiles[user["_id"]] = profile
            return self.send_json(200, profile)
        if path == "/api/private/billingProfile" and method == "GET":
            if q.get("userId", user["_id"]) != user["_id"]:
                return self.send_json(403, {"auth": False, "code": "server_not_allowed",
                                            "message": "Another user's billing profile"})
            b = st.seed.get("billingProfiles", {}).get(user["_id"])
            if b is None:
                return self.send_json(404, {"auth": False, "code": "server_billing_profile_not_found",
                                            "message": "No billing profile for this user"})
            return self.send_json(200, b)
        # --- favourites: a charger's details (picked from the list), the user's favourite chargers (list, add, remove) ---
        if path.endswith("/connectionstation/chargerDetails") and method == "GET":
            for c in st.seed["chargers"]:
                if c["_id"] == q.get("_id") and c.get("chargerType") == q.get("chargerType"):
                    return self.send_json(200, c)
            # A charger of a place that the user owns or that is shared with the user.
            with st.lock:
                for p in st.places:
                    if user["_id"] == p.get("createUserId") or user["_id"] in p.get("sharedWith", []):
                        for c in p.get("chargers", []):
                            if c["_id"] == q.get("_id") and c.get("chargerType") == q.get("chargerType"):
                                return self.send_json(200, c)
            return self.send_json(400, {"auth": False, "code": "server_charger_not_found",
                                        "message": "No such charger"})
        if path == "/api/private/imagesDependencies" and method == "PUT":
            # A photo of a charger (a data URI): kept, served under /standin/images/<id>.jpg and
            # added to the charger's images.
            b = self.json_body()
            charger = next((c for c in st.seed["chargers"] if c["_id"] == b.get("chargerId")), None)
            content = b.get("imageContent") or ""
            if charger is None or not content.startswith("data:image/") or "," not in content:
                return self.send_json(400, {"auth": False, "code": "server_image_not_valid",
                                            "message": "A charger and an image are required"})
            with st.lock:
                image_id = secrets.token_hex(6)
                st.images[image_id] = base64.b64decode(content.split(",", 1)[1])
                charger.setdefault("images", []).append(
                    "http://%s/standin/images/%s.jpg" % (self.headers.get("Host"), image_id))
            return self.send_json(200, {"auth": True, "code": "server_image_added", "message": "Image added"})
        if path.startswith("/standin/images/") and method == "GET":
            data = st.images.get(path.rsplit("/", 1)[-1].split(".")[0])
            if data is None:
                return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})
            self.send_response(200)
            self.send_header("Content-Type", "image/jpeg")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            return
        if path == "/api/private/users/favorites":
            if method == "GET":
                with st.lock:
                    ids = [f.get("baseId") for f in user.get("favorites", [])]
                by_id = {c["_id"]: c for c in st.seed["chargers"]}
                return self.send_json(200, [by_id[i] for i in ids if i in by_id])
            if method in ("PATCH", "DELETE"):
                b = self.json_body()
                if not any(c["_id"] == b.get("baseId") for c in st.seed["chargers"]):
                    return self.send_json(400, {"auth": False, "code": "server_charger_not_found",
                                                "message": "No such charger"})
                with st.lock:
                    favs = [f for f in user.get("favorites", []) if f.get("baseId") != b["baseId"]]
                    if method == "PATCH":
                        favs.append({"baseId": b["baseId"], "hwId": b.get("hwId"),
                                     "chargerType": b.get("chargerType")})
                    user["favorites"] = favs
                return self.send_json(200, {"auth": True, "code": "server_favorites_updated",
                                            "message": "Favourites updated"})
        if path == "/api/private/transactions" and method == "GET":
            return self.send_json(200, self.transactions(user))
        if path == "/api/private/transactions/wallet" and method == "GET":
            w = st.seed.get("wallets", {}).get(user["_id"])
            if w is None:
                return self.send_json(404, {"auth": False, "code": "server_wallet_not_found",
                                            "message": "No wallet for this user"})
            return self.send_json(200, dict(w, userId=user["_id"], transactionsList=self.transactions(user)))
        if path == "/api/private/paymentsAdyen/paymentMethods" and method == "GET":
            with st.lock:
                return self.send_json(200, list(st.seed.get("cards", {}).get(user["_id"], [])))
        if path in ("/api/private/paymentsAdyen/makeDefaultPaymentMethod",
                    "/api/private/paymentsAdyen/removeCard") and method in ("PATCH", "DELETE"):
            ref = self.json_body().get("recurringDetailReference")
            with st.lock:
                cards = st.seed.setdefault("cards", {}).setdefault(user["_id"], [])
                if not any(c["id"] == ref for c in cards):
                    return self.send_json(404, {"auth": False, "code": "server_card_not_found",
                                                "message": "No such card for this user"})
                if method == "PATCH":
                    for c in cards:
                        c["defaultPaymentMethod"] = c["id"] == ref
                else:
                    cards[:] = [c for c in cards if c["id"] != ref]
                return self.send_json(200, list(cards))
        if path.startswith("/api/private/paymentsAdyen/3ds/"):
            return self.cards3ds(method, path, q, user)
        if path.startswith(("/api/private/paymentsLusoPay/", "/api/private/paymentsAdyen/addBalanceCard",
                            "/standin/topups/")):
            return self.topups(method, path, user)
        if path.startswith(("/api/private/ev", "/api/private/fleets", "/api/private/history_v2/byEV",
                            "/api/private/groupDrivers/")):
            return self.evs(method, path, q, user)
        if path.startswith("/api/private/infrastructure") or path in ("/api/private/chargers/configPlugs", "/api/private/chargers"):
            return self.infrastructure(method, path, user)
        if path in ("/api/private/insights_v2", "/api/private/history_v2") and method == "GET":
            return self.insights(path, q, user)
        if path == "/api/private/support" and method == "PUT":
            # A message to support (the account's deletion among them): it needs its text, is kept, and
            # goes to the outbox as support would get it.
            b = self.json_body()
            if not (b.get("message") or "").strip():
                return self.send_json(400, {"auth": False, "code": "server_support_message_required",
                                            "message": "The message is required"})
            with self.state.lock:
                self.state.support.append(dict(b, userId=user["_id"]))
            self.send_message(user, "support request " + json.dumps(
                {k: b.get(k) for k in ("name", "email", "mobile", "subject", "message", "imageContent")},
                ensure_ascii=False))
            return self.send_json(200, {"auth": True, "code": "server_support_request_sent",
                                        "message": "Support request sent"})
        if path.startswith(("/api/private/contracts", "/api/private/cards/activate")):
            return self.contracts(method, path, q, user)
        if path == "/api/public/ocpi/cpoTariffsPrices" and method == "PUT":
            return self.tariff_prices(self.json_body())
        if path == "/api/public/ocpi/detailedTariffs" and method == "PUT":
            return self.detailed_tariffs(self.json_body())
        if self.account(method, path, q, user) is not False:
            return
        return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})

    def tariff_prices(self, b):
        """Price of a charge at a plug from the tariff the stand-in holds for it (seed "tariffs",
        by charger id and plug id). The request names the charger by its address and the plug by
        its power (a public charger's or a place's); the price is the activation fee, the energy asked (kWh) at the energy price
        and the time asked (minutes) at the time price, plus VAT; with it, what the charge costs
        per kWh and per minute, and its parts before VAT."""
        addr = b.get("address") or {}
        # The public chargers, then those of the places (a place shared with the user).
        for c in self.state.seed["chargers"] + [c for p in self.state.places for c in p.get("chargers", [])]:
            if (c.get("address") or {}) != addr and not (addr and all((c.get("address") or {}).get(k) == v
                                                              for k, v in addr.items() if v is not None)):
                continue
            for p in c.get("plugs", []):
                t = self.state.seed.get("tariffs", {}).get(c["_id"], {}).get(p["plugId"])
                if t is None or (b.get("power") is not None and float(p.get("power") or 0) != float(b["power"])):
                    continue
                kwh = float(b.get("total_energy") or 0)
                minutes = float(b.get("total_charging_time") or 0)
                excl = round(t["activationFee"] + kwh * t["energyPrice"] + minutes * t["timePrice"], 4)
                incl = round(excl * (1 + t["vat"] / 100.0), 2)
                return self.send_json(200, {
                    "total": {"excl_vat": excl, "incl_vat": incl},
                    # the charge's parts before VAT (a roaming charge's price adds them up)
                    "flat": {"price": t["activationFee"]}, "energy": {"price": round(kwh * t["energyPrice"], 4)},
                    "time": {"price": round(minutes * t["timePrice"], 4)}, "parking": {"price": 0.0},
                    "totalBooking": 0.0, "totalCharging": excl, "totalParking": 0.0, "totalFees": 0.0,
                    "detail": {"total": {"total": incl,
                                         "totalBykWh": round(incl / kwh, 4) if kwh else None,
                                         "totalByTime": round(incl / minutes, 4) if minutes else None},
                               "vat": {"percentage": t["vat"], "value": round(incl - excl, 2),
                                       "total": round(incl - excl, 2)},
                               # the operator's part, one entry a price component (the price page's rows)
                               "cpo": {"total": excl, "totalBykWh": round(excl / kwh, 4) if kwh else None,
                                       "entries": [dict(group=g, title=[{"restrictionType": r}], unit=u, quantity=q,
                                                        unitPrice=up, total=round(q * up, 4))
                                                   for g, r, u, q, up in (
                                                       ("activation", "defaultFlat", "UN", 1, t["activationFee"]),
                                                       ("energy", "defaultEnergy", "kWh", kwh, t["energyPrice"]),
                                                       ("time", "defaultTime", "min", minutes, t["timePrice"]))]}}})
        return self.send_json(400, {"auth": False, "code": "server_tariff_not_found",
                                    "message": "No tariff for this charger and plug"})

    def detailed_tariffs(self, b):
        """The parts of a plug's tariff (seed "tariffs"), as the tariff details list them: the charger
        found by its position (else its address), the plug by the tariff ids asked (its tariffId or
        its tariffs' _id), else the charger's first plug with a tariff; one operator (cpo) entry a
        part: activation per session, energy per kWh, time per minute."""
        addr = b.get("address") or {}
        asked = set((b.get("tariffId") or "").split(",")) | {(b.get("tariff") or {}).get("_id")}
        for c in self.state.seed["chargers"] + [c for p in self.state.places for c in p.get("chargers", [])]:
            lng, lat = ((c.get("geometry") or {}).get("coordinates") or [None, None])[:2]
            if not ((b.get("latitude"), b.get("longitude")) == (lat, lng) or (addr and c.get("address") == addr)):
                continue
            tariffs = self.state.seed.get("tariffs", {}).get(c["_id"], {})
            plugs = [p for p in c.get("plugs", []) if p["plugId"] in tariffs]
            plug = next((p for p in plugs if asked & (set(p.get("tariffId") or []) |
                                                      {t.get("_id") for t in p.get("tariff") or []})),
                        plugs[0] if plugs else None)
            if plug is None:
                continue
            t = tariffs[plug["plugId"]]
            return self.send_json(200, {"detail": {"emsp": [], "priceComponent": [], "cpo": [
                dict(group=g, title=[{"restrictionType": r}], unit=u, unitPrice=up)
                # each entry's title names its part by the key the app translates
                for g, r, u, up in (("activation", "infoTariffMobie_defaultRestrictionFlat", "UN", t["activationFee"]),
                                    ("energy", "infoTariffMobie_defaultRestrictionEnergy", "kWh", t["energyPrice"]),
                                    ("time", "infoTariffMobie_defaultRestrictionTime", "min", t["timePrice"]))]}})
        return self.send_json(400, {"auth": False, "code": "server_tariff_not_found",
                                    "message": "No tariff for this charger"})

    @staticmethod
    def place_out(place):
        """A place as the service answers it: its chargers also as listChargers (the cards count those)."""
        return dict(place, listChargers=place.get("chargers", []))


    # --- insights and history: the user's past charging sessions (seed "chargingHistory", each dated
    # daysAgo before now), as the driver (per EV) and as the owner of the charger (per charger) ---
    def past_sessions(self):
        now = time.time()
        with self.state.lock:
            rows = [dict(x) for x in self.state.seed.get("chargingHistory", [])]
        for x in rows:
            start = now - float(x.pop("daysAgo")) * 86400
            x["_start"] = start
            x["startDate"] = time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime(start))
            x["stopDate"] = time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime(start + x["timeCharged"]))
        return rows

    @staticmethod
    def parse_date(text):
        try:
            return calendar.timegm(time.strptime(text[:19], "%Y-%m-%dT%H:%M:%S"))
        except (TypeError, ValueError):
            return None

    def insights(self, path, q, user):
        start, end = self.parse_date(q.get("startDate")), self.parse_date(q.get("endDate"))
        if start is None or end is None:
            return self.send_json(400, {"auth": False, "code": "server_dates_required",
                                        "message": "startDate and endDate are required"})
        rows = [x for x in self.past_sessions() if start <= x["_start"] <= end]
        mine = sorted((x for x in rows if x["userId"] == user["_id"]), key=lambda x: -x["_start"])
        if path.endswith("history_v2"):
            size = max(int(q.get("limiteQuery", "40") or 40), 1)
            page = max(int(q.get("pageNumber", "1") or 1), 1)
            evs = {e["_id"]: e for e in self.state.seed.get("evs", [])}
            # A past session as the history lists it: its time charged in hours, its charge record (cdrId).
            out = [{k: v for k, v in dict(x, ev=evs.get(x["evId"]), chargerType=x.get("chargerType", "004"),
                                          timeCharged=round(x["timeCharged"] / 3600.0, 3), cdrId="cdr-" + x["_id"]).items()
                    if k != "_start"} for x in mine[(page - 1) * size:page * size]]
            body = json.dumps(out).encode()
            self.send_response(200)
            self.send_header("Content-Type", "application/json")
            self.send_header("totalofentries", str(len(mine)))
            self.send_header("numberofpages", str(math.ceil(len(mine) / size)))
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)
            return

        def totals(xs):
            return {"sessions": len(xs),
                    "totalEnergy": round(sum(x["totalPower"] for x in xs), 3),
                    "totalChargingTime": round(sum(x["timeCharged"] for x in xs) / 3600.0, 3),
                    "totalCO2Saved": round(sum(x["CO2Saved"] for x in xs), 3),
                    "exclVat": round(sum(x["totalPrice"]["excl_vat"] for x in xs), 2),
                    "inclVat": round(sum(x["totalPrice"]["incl_vat"] for x in xs), 2)}

        def per(xs, t):
            n = max(len(xs), 1)
            return {"averageChargingTimeSession": round(t["totalChargingTime"] / n, 3),
                    "averageEnergyChargedSession": round(t["totalEnergy"] / n, 3),
                    "statistics": [{"plugId": x["plugId"], "date": x["startDate"], "timeCharged": x["timeCharged"],
                                    "totalPower": x["totalPower"]} for x in xs]}

        evs_out = []
        for ev in [e for e in self.state.seed.get("evs", []) if e.get("userId") == user["_id"]]:
            xs = [x for x in mine if x["evId"] == ev["_id"]]
            if not xs:
                continue
            t = totals(xs)
            names = [x["chargerName"] for x in xs]
            fav = max(set(names), key=names.count)
            rated = [x["rating"] for x in xs if x["chargerName"] == fav and x.get("rating") is not None]
            evs_out.append(dict(per(xs, t), evId=ev["_id"], sessions=t["sessions"], totalEnergy=t["totalEnergy"],
                                totalChargingTime=t["totalChargingTime"], totalCO2Saved=t["totalCO2Saved"],
                                totalSpendExclVat=t["exclVat"], totalSpendInclVat=t["inclVat"],
                                ev={"brand": ev.get("brand"), "model": ev.get("model"), "imageContent": ev.get("imageContent"),
                                    "licensePlate": ev.get("licensePlate"), "primaryEV": ev.get("primaryEV")},
                                favouriteCharger={"name": fav,
                                                  "rating": sum(rated) / len(rated) if rated else None}))
        my_evs_rows = [x for x in mine if any(e["evId"] == x["evId"] for e in evs_out)]
        te = totals(my_evs_rows)
        owned = {c["_id"]: c for p in self.state.places if p.get("createUserId") == user["_id"]
                 for c in p.get("chargers", [])}
        chargers_out, at_mine = [], []
        for cid, c in owned.items():
            xs = [x for x in rows if x["chargerId"] == cid]
            if not xs:
                continue
            at_mine += xs
            t = totals(xs)
            plugs = [x["plugId"] for x in xs]
            top = max(set(plugs), key=plugs.count)
            ctype = next((p.get("connectorType") for p in c.get("plugs", []) if p["plugId"] == top), None)
            rated = [x["rating"] for x in xs if x.get("rating") is not None]
            chargers_out.append(dict(per(xs, t), sessions=t["sessions"], totalEnergy=t["totalEnergy"],
                                     totalChargingTime=t["totalChargingTime"], totalCO2Saved=t["totalCO2Saved"],
                                     incomeExclVat=t["exclVat"], incomeInclVat=t["inclVat"],
                                     rating=sum(rated) / len(rated) if rated else None,
                                     mostUsedPlug={"plugId": top, "connectorType": ctype, "name": ctype},
                                     charger={"name": c.get("name"), "defaultImage": None, "plugs": c.get("plugs")}))
        tc = totals(at_mine)
        ratings = [x["rating"] for x in at_mine if x.get("rating") is not None]
        return self.send_json(200, {
            "myEvs": {"evs": evs_out, "totalSessions": te["sessions"], "totalEnergy": te["totalEnergy"],
                      "totalChargingTime": te["totalChargingTime"], "totalCO2Saved": te["totalCO2Saved"],
                      "totalCostExclVat": te["exclVat"], "totalCostInclVat": te["inclVat"]},
            "myChargers": {"chargers": chargers_out, "totalSessions": tc["sessions"], "totalEnergy": tc["totalEnergy"],
                           "totalChargingTime": tc["totalChargingTime"], "totalCO2Saved": tc["totalCO2Saved"],
                           "incomeExclVat": tc["exclVat"], "incomeInclVat": tc["inclVat"]},
            "myRating": round(sum(ratings) / len(ratings), 2) if ratings else None})
    # --- charging sessions (start, follow, stop, summary, invoice, km, rating, reports, schedules) ---
    # A session's energy grows with its plug's power and the time that passes on the stand-in's
    # clock (real time plus what POST /standin/clock/advance?seconds=N adds); its cost is the plug
    # tariff's activation fee plus its price per kWh, and leaves the wallet when the session stops.

    def now(self):
        return time.time() + self.state.clock

    @staticmethod
    def iso(t):
        return time.strftime("%Y-%m-%dT%H:%M:%S", time.gmtime(t)) + ".%03dZ" % int((t % 1) * 1000)

    def find_plug(self, charger_id, plug_id):
        for c in self.state.seed["chargers"]:
            if charger_id in (c["_id"], c.get("hwId")):
                return c, next((p for p in c.get("plugs", []) if p.get("plugId") == plug_id), None)
        return None, None

    def live(self, x):
        """The session as the app reads it, its energy, time and cost worked out at this moment."""
        end = x["_stop"] if x.get("_stop") is not None else self.now()
        seconds = max(0.0, end - x["_start"])
        energy = x["_power"] * seconds / 3600.0
        cost = round(x["_activation"] + energy * x["_price"], 2)
        out = {k: v for k, v in x.items() if not k.startswith("_")}
        # The charger's readings: one each time the session is read while it charges, and the last at its
        # stop; they stay with the session after it stops.
        readings = x.setdefault("_readings", [])
        if (x["status"] == "20" or x.get("_stop") is not None) and (not readings or readings[-1]["readDate"] != self.iso(end)):
            readings.append({"_id": "%s-r%d" % (x["_id"], len(readings) + 1), "instantPower": x["_power"],
                             "totalPower": round(energy, 3), "readDate": self.iso(end), "batteryCharged": -1.0,
                             "instantAmperage": None, "instantVoltage": None})
        out.update(_id=x["_id"], totalPower=round(energy, 3), timeCharged=round(seconds), estimatedPrice=cost,
                   sessionPrice=cost, batteryCharged=-1.0, startDate=self.iso(x["_start"]),
                   stopDate=self.iso(x["_stop"]) if x.get("_stop") is not None else None,
                   readingPoints=list(readings))
        return out

    def info(self, x):
        """A session as its summary shows it (ChargingSessionInfo): energy in Wh, as the summaries read it."""
        out = self.live(x)
        energy_cost = round(out["estimatedPrice"] - x["_activation"], 2)
        out.update(totalPower=round(out["totalPower"] * 1000, 1),
                   costDetails={"activationFee": x["_activation"], "costDuringCharge": energy_cost,
                                "timeCharged": out["timeCharged"], "totalPower": round(out["totalPower"] * 1000, 1)})
        out.update(finalPrice=out["estimatedPrice"], evId=(x.get("evId") or {}).get("_id"),
                   invoiceId=x.get("invoiceId"), hasInvoice=bool(x.get("invoiceId")), rating=x.get("rating"),
                   feedBack=x.get("feedBack", []))
        return out

    def sessions(self, method, path, q, user):
        st = self.state
        if path == "/standin/clock/advance" and method == "POST":
            with st.lock:
                st.clock += float(q.get("seconds", "0"))
            return self.send_json(200, {"clock": st.clock})
        if path == "/standin/reports" and method == "GET":
            return self.send_json(200, st.reports)
        if user is None:
            return self.send_json(401, {"auth": False, "code": "server_user_not_valid",
                                        "message": "Invalid or missing token"})

        def mine(sid):
            return next((x for x in st.sessions if x.get("userId") == user["_id"]
                         and sid in (x.get("_id"), x.get("sessionId"))), None)

        def on_my_charger(sid):
            # A session that another user runs on a charger of one of the user's places, and its plug.
            for c in (c for p in st.places if p.get("createUserId") == user["_id"] for c in p.get("chargers", [])):
                for x in st.sessions:
                    if x["chargerId"] == c["_id"] and sid in (x.get("_id"), x.get("sessionId")):
                        return x, next((p for p in c.get("plugs", []) if p.get("plugId") == x["plugId"]), None)
            return None, None

        if path == "/api/private/connectionstation" and method == "PUT":
            b = self.json_body()
            with st.lock:
                if b.get("action") == "stop":
                    x = mine(b.get("sessionId") or "")
                    x, owned = (x, None) if x is not None else on_my_charger(b.get("sessionId") or "")
                    if x is None or x["status"] not in ("10", "20"):
                        return self.send_json(400, {"auth": False, "code": "server_session_not_found",
                                                    "message": "No such active session"})
                    x["_stop"] = self.now()
                    x["status"] = "40"
                    cost = self.live(x)["estimatedPrice"]
                    c, p = self.find_plug(x["chargerId"], x["plugId"])
                    for plug in (p, owned):
                        if plug is not None:
                            plug["status"] = "10"
                    w = st.seed.get("wallets", {}).get(x["userId"])
                    if w is not None:
                        w["amount"]["value"] = round(w["amount"]["value"] - cost, 2)
                    x["invoiceId"] = "inv-" + x["_id"]
                    st.seed.setdefault("transactions", []).append({
                        "_id": "t-" + x["_id"], "userId": x["userId"], "amount": {"currency": "EUR", "value": cost},
                        "data": {}, "dataReceived": {}, "paymentId": "", "provider": "Wallet",
                        "sessionId": x["_id"], "status": "40", "transactionType": "debit",
                        "createdAt": self.iso(x["_stop"]), "updatedAt": self.iso(x["_stop"])})
                    return self.send_json(200, {"_id": x["_id"], "sessionId": x["_id"], "auth": True,
                                                "code": "server_session_stopped", "message": "Session stopped"})
                if b.get("action") == "unlock":
                    # The plug's cable lets go: a session of the user's, by id, else on that charger's plug.
                    x = mine(b.get("sessionId") or "") or next(
                        (x for x in st.sessions if x.get("userId") == user["_id"] and x.get("hwId") == b.get("hwId")
                         and x["plugId"] == b.get("plugId")), None)
                    if x is None:
                        return self.send_json(400, {"auth": False, "code": "server_session_not_found",
                                                    "message": "No such session"})
                    x["cableUnlocked"] = self.iso(self.now())
                    return self.send_json(200, {"_id": x["_id"], "sessionId": x["_id"], "auth": True,
                                                "code": "server_cable_unlocked", "message": "Cable unlocked"})
                c, p = self.find_plug(b.get("chargerId") or b.get("hwId") or "", b.get("plugId"))
                if p is None:
                    return self.send_json(400, {"auth": False, "code": "server_charger_not_found",
                                                "message": "No such charger or plug"})
                if p.get("status") != "10":
                    return self.send_json(400, {"auth": False, "code": "server_plug_not_available",
                                                "message": "The plug is not free"})
                t = (p.get("tariff") or [{}])[0]
                tx = t.get("tariff") or {}
                ev = next((e for e in st.seed.get("evs", []) if e["_id"] == b.get("evId")), None)
                sid = "s" + secrets.token_hex(4)
                # A plug whose charger takes the command and then fails to start (seed "startFails"): the
                # session ends as failed (60) and the plug stays free.
                failed = bool(p.get("startFails"))
                p["status"] = "10" if failed else "20"
                x = {"_id": sid, "sessionId": sid, "userId": user["_id"], "chargerId": c["_id"], "hwId": c.get("hwId"),
                     "chargerType": c.get("chargerType"), "plugId": p["plugId"], "evId": ev, "status": "60" if failed else "20",
                     "command": "start", "idTag": b.get("idTag") or user["_id"], "address": c.get("address"),
                     "tariff": t or None,
                     "tariffId": t.get("_id") or b.get("tariffId"), "latitude": c["geometry"]["coordinates"][1],
                     "longitude": c["geometry"]["coordinates"][0], "acceptKMs": True, "updateKMs": True,
                     "_start": self.now(), "_stop": None, "_power": float(p.get("power") or 0),
                     "_price": float((tx.get("chargingAmount") or {}).get("value") or 0),
                     "_activation": float(tx.get("activationFee") or 0)}
                st.sessions.append(x)
            return self.send_json(200, {"_id": sid, "sessionId": sid, "auth": True,
                                        "code": "server_session_started", "message": "Session started"})
        if path in ("/api/private/connectionstation/summary", "/api/private/connectionstation/checkSession") \
                and method == "GET":
            past = next((h for h in self.past_sessions() if h["userId"] == user["_id"] and h["_id"] == q.get("_id")), None)
            if past is not None and path.endswith("/summary"):
                # A session of the history: its record, energy in Wh as the summaries read it.
                c, _ = self.find_plug(past["chargerId"], past["plugId"])
                price = past["totalPrice"]["incl_vat"]
                info = {k: v for k, v in past.items() if not k.startswith("_") and k not in ("totalPrice", "evId")}
                info.update(_id=past["_id"], sessionId=past["_id"], chargerType=(c or {}).get("chargerType"),
                            hwId=(c or {}).get("hwId"), totalPower=past["totalPower"] * 1000, estimatedPrice=price,
                            finalPrice=price, readingPoints=[], hasInvoice=False)
                ev = next((e for e in st.seed.get("evs", []) if e["_id"] == past["evId"]), None)
                return self.send_json(200, {"charger": c, "ev": ev, "chargingSession": info, "booking": past.get("_booking"),
                                            "parking": None, "contract": None, "chargingSessionTariffs": None})
            with st.lock:
                x = mine(q.get("_id", ""))
                if x is None:
                    return self.send_json(400, {"auth": False, "code": "server_session_not_found",
                                                "message": "No such session"})
                if path.endswith("/checkSession"):
                    return self.send_json(200, {"chargingSession": [self.info(x)]})
                c, _ = self.find_plug(x["chargerId"], x["plugId"])
                info = self.info(x)
                contract = next((k for k in st.seed.get("contracts", []) if k.get("cardNumber") == x.get("idTag")), None)
                # The stand-in's plug tariffs are the operator's (OPC) price alone.
                opc = {"activation": x["_activation"], "energy": info["costDetails"]["costDuringCharge"], "time": 0.0,
                       "parking": 0.0, "total": info["estimatedPrice"]}
                return self.send_json(200, {"charger": c, "ev": x.get("evId"), "chargingSession": info,
                                            "booking": None, "parking": None, "contract": contract,
                                            "chargingSessionTariffs": {"opc": opc, "ceme": None, "fees": None}})
        if path == "/api/private/billing/getInvoiceDocument" and method == "GET":
            with st.lock:
                x = next((x for x in st.sessions if x.get("userId") == user["_id"]
                          and x.get("invoiceId") == q.get("invoiceId")), None)
                if x is None:
                    return self.send_json(404, {"auth": False, "code": "server_invoice_not_found",
                                                "message": "No such invoice"})
                info = self.info(x)
            import base64
            text = "Invoice %s: %.3f kWh, %.2f EUR" % (x["invoiceId"], info["totalPower"], info["estimatedPrice"])
            return self.send_json(200, {"name": x["invoiceId"] + ".pdf",
                                        "buffer": base64.b64encode(self.pdf(text)).decode()})
        if path == "/api/private/chargers/qrCodeId" and method == "GET":
            code = q.get("qrCodeId", "").strip()
            for c in st.seed["chargers"]:
                for p in c.get("plugs", []):
                    if code and code in (p.get("qrCodeId"), c.get("hwId")):
                        qr = {"hwId": c.get("hwId"), "plugId": p["plugId"], "chargerType": c.get("chargerType"),
                              "geometry": c.get("geometry"), "charger": c}
                        return self.send_json(200, {"qrCodeId": p.get("qrCodeId") or code, "qrCode": qr, "charger": c})
            return self.send_json(400, {"auth": False, "code": "server_qrCode_not_found",
                                        "message": "No charger with this code"})
        if path == "/api/ev/session/kms" and method in ("PUT", "POST"):
            b = self.json_body()
            with st.lock:
                x = mine(b.get("sessionID") or "")
                if x is None or b.get("kms") is None or float(b["kms"]) <= 0:
                    return self.send_json(400, {"auth": False, "code": "server_kms_not_valid",
                                                "message": "No such session or no kilometres"})
                # Fewer km than the EV's last reading on another session: refused, with that reading.
                ev_id = (x.get("evId") or {}).get("_id")
                last = max((s for s in st.sessions if s is not x and s.get("evKms") and ev_id
                            and (s.get("evId") or {}).get("_id") == ev_id), key=lambda s: s["evKms"]["kmsDate"], default=None)
                if last is not None and float(b["kms"]) < last["evKms"]["kms"]:
                    return self.send_json(400, {"message": {"auth": False, "code": "server_kms_lower_than_last",
                                                            "message": "Fewer km than the EV's last reading"},
                                                "lastEvKms": dict(last["evKms"], _id=last["_id"], chargerType=last.get("chargerType"))})
                x["evKms"] = {"kms": float(b["kms"]), "kmsDate": self.iso(self.now())}
            return self.send_json(200, {"lastEvKms": x["evKms"], "message": {"auth": True, "code": "server_kms_saved",
                                                                             "message": "Kilometres saved"}})
        if path == "/api/private/connectionstation/rating" and method == "PATCH":
            b = self.json_body()
            with st.lock:
                x = mine(b.get("_id") or "")
                if x is None:
                    return self.send_json(400, {"auth": False, "code": "server_session_not_found",
                                                "message": "No such session"})
                x["feedBack"] = b.get("feedBack") or []
                x["feedBackText"] = b.get("feedBackText")
                # A session's rating is the mean of its answers' stars; its charger's, the mean of its rated sessions.
                stars = [f["value"] for f in x["feedBack"] if f.get("value") is not None]
                x["rating"] = round(sum(stars) / len(stars), 1) if stars else None
                c, _ = self.find_plug(x["chargerId"], x["plugId"])
                rated = [y["rating"] for y in st.sessions if y["chargerId"] == x["chargerId"] and y.get("rating")]
                if c is not None and rated:
                    c["rating"] = round(sum(rated) / len(rated), 1)
            return self.send_json(200, {"auth": True, "code": "server_rating_saved", "message": "Rating saved"})
        if path == "/api/private/questions" and method == "GET":
            types = parse_qs(urlparse(self.path).query).get("type", [])
            return self.send_json(200, [x for x in st.seed.get("questions", []) if not types or x["type"] in types])
        if path in ("/api/private/evioIssues", "/api/private/hostIssues", "/api/private/chargingSchedule",
                    "/api/private/evio_device/transactionFailed") and method == "PUT":
            b = self.json_body()
            kind = path.rsplit("/", 1)[1]
            reason = next((x for x in st.seed.get("questions", []) if x["_id"] == b.get("reasonCode")), {})
            if kind.endswith("Issues") and reason.get("questionCode") == "other" and not (b.get("reasonText") or "").strip():
                return self.send_json(400, {"auth": False, "code": "server_reason_text_required",
                                            "message": "Tell us what happened"})
            with st.lock:
                st.reports.append(dict(b, kind=kind, userId=user["_id"]))
            if kind.endswith("Issues"):
                self.send_message(user, "%s %s" % (kind, json.dumps(b, ensure_ascii=False)))
            code = "server_schedule_saved" if kind == "chargingSchedule" else "server_request_saved"
            return self.send_json(200, {"auth": True, "code": code, "message": "Saved"})
        return False

    @staticmethod
    def pdf(text):
        """A one-page PDF that prints text."""
        stream = "BT /F1 12 Tf 50 750 Td (%s) Tj ET" % text.replace("(", "[").replace(")", "]")
        objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R "
                "/Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
        out, offsets = "%PDF-1.4\n", []
        for i, o in enumerate(objs, 1):
            offsets.append(len(out))
            out += "%d 0 obj\n%s\nendobj\n" % (i, o)
        xref = len(out)
        out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1) + "".join("%010d 00000 n \n" % o for o in offsets)
        out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
        return out.encode("latin-1")

    def user_contracts(self, uid):
        """The contracts a user charges on: the user's own, and the fleet contracts made for one of
        the user's EVs."""
        st = self.state
        evs = {e["_id"] for e in st.seed.get("evs", []) if e.get("userId") == uid}
        return [c for c in st.seed.setdefault("contracts", [])
                if c.get("userId") == uid or (c.get("contractType") == "fleet" and c.get("evId") in evs)]

    def contracts(self, method, path, q, user):
        """The user's contracts and their cards: listed (by contract type), a physical card requested
        (its number goes to the outbox, as the printed card would reach the user), activated with
        that number, a network's payment method changed, a roaming network activated."""
        st = self.state
        uid = user["_id"]

        def fail(status, code, message):
            return self.send_json(status, {"auth": False, "code": code, "message": message})

        with st.lock:
            mine = self.user_contracts(uid)
        if path == "/api/private/contracts" and method == "GET":
            t = q.get("contractType")
            return self.send_json(200, [c for c in mine if not t or c.get("contractType") == t])
        b = self.json_body()
        contract = next((c for c in mine if c["_id"] in (b.get("_id"), b.get("contractId"))), None)
        if contract is None and path == "/api/private/contracts/activeNetworks" and not b.get("contractId"):
            # A network's activation that names no contract is for the user's own default contract.
            contract = next((c for c in mine if c.get("userId") == uid and c.get("default")), None)
        if contract is None:
            return fail(400, "server_contract_not_found", "No such contract of this user")
        if path == "/api/private/contracts/requestPhysicalCard" and method == "POST":
            a = b.get("address") or {}
            if not (b.get("name") or "").strip():
                return fail(400, "server_name_required", "The card holder's name is missing")
            if not all((a.get(k) or "").strip() for k in ("street", "zipCode", "city")):
                return fail(400, "server_address_required", "The delivery address is incomplete")
            number = "%010d" % secrets.randbelow(10 ** 10)
            with st.lock:
                for k in ("name", "email", "mobile", "internationalPrefix", "address"):
                    if b.get(k) is not None:
                        contract[k] = b[k]
                contract["cardType"] = "Virtual_Physical"
                contract["cardPhysicalState"] = False
                contract["physicalCardNumber"] = number
            self.send_message(user, "Your charging card %s is on its way to %s, %s %s. To activate it, enter "
                                    "its number %s in the app." % (contract.get("cardName"), a.get("street"),
                                                                    a.get("zipCode"), a.get("city"), number))
            return self.send_json(200, contract)
        if path in ("/api/private/contracts/validateCard", "/api/private/cards/activate") and method == "POST":
            pending = contract.get("physicalCardNumber")
            if not pending or (b.get("cardNumber") or "").strip() != pending:
                return fail(400, "server_invalid_card_number", "The card number does not match the card sent")
            with st.lock:
                contract["cardPhysicalState"] = True
                contract["cardNumber"] = pending
                contract.pop("physicalCardNumber")
            return self.send_json(200, contract)
        if path == "/api/private/contracts/paymentMethod" and method == "POST":
            card = next((c for c in st.seed.get("cards", {}).get(uid, []) if c["id"] == b.get("paymentMethod")), None)
            if card is None:
                return fail(400, "server_card_not_found", "No such stored card of this user")
            with st.lock:
                for n in contract.get("networks", []):
                    if n.get("paymentMethod") == "card":
                        n["paymentMethodInfo"] = dict(card)
            return self.send_json(200, {"auth": True, "code": "contracts_paymentMethodUpdated",
                                        "message": "The contract's payment method was changed"})
        if path == "/api/private/contracts/activeNetworks" and method == "PUT":
            network = next((n for n in contract.get("networks", []) if n.get("name") == b.get("network")), None)
            if network is None:
                return fail(400, "server_network_not_found", "The contract has no such network")
            with st.lock:
                for t in network.get("tokens", []):
                    if t.get("status") in ("inactive", "toRequest"):
                        t["status"] = "active"
            return self.send_json(200, {"contract": contract, "message": {
                "auth": True, "code": "contracts_networkActivated",
                "message": "%s is active on this contract" % network.get("networkName")}})
        return fail(404, "server_not_found", path)

    def infrastructure(self, method, path, user):
        """The user's own charging places with their chargers: list them, create one (PUT), and
        rename or re-picture one of them (POST); and the places other users share with them."""
        st = self.state
        if path == "/api/private/infrastructure/myInfrastructure" and method == "GET":
            with st.lock:
                mine = [self.place_out(p) for p in st.places if p.get("createUserId") == user["_id"]]
            return self.send_json(200, mine)
        if path == "/api/private/infrastructure/othersInfrastructure" and method == "GET":
            with st.lock:
                shared = [self.place_out(p) for p in st.places if user["_id"] in p.get("sharedWith", [])]
            return self.send_json(200, shared)
        if path == "/api/private/chargers/configPlugs" and method == "POST":
            # The plugs sent (by plugId) take the settings given, on a charger of the user's places.
            b = self.json_body()
            with st.lock:
                charger = next((c for p in st.places if p.get("createUserId") == user["_id"]
                                for c in p.get("chargers", []) if c["_id"] == b.get("_id")), None)
                if charger is None:
                    return self.send_json(400, {"auth": False, "code": "server_charger_not_found",
                                                "message": "No such charger of this user"})
                for sent in b.get("plugs") or []:
                    plug = next((x for x in charger.get("plugs", []) if x.get("plugId") == sent.get("plugId")), None)
                    if plug is None:
                        return self.send_json(400, {"auth": False, "code": "server_plug_not_found",
                                                    "message": "No such plug on this charger"})
                    for k in ("connectorType", "power", "voltage", "amperage", "active"):
                        if sent.get(k) is not None:
                            plug[k] = sent[k]
            return self.send_json(200, {"auth": True, "code": "server_plugs_updated", "message": "Plugs updated"})
        if path == "/api/private/chargers" and method in ("PUT", "POST"):
            # A charger created in one of the user's places (PUT; the place's id as "infrastructure")
            # or saved (POST, by its _id): name, serial number (its hwId), place, parking, vehicles.
            b = self.json_body()
            if not (b.get("name") or "").strip():
                return self.send_json(400, {"auth": False, "code": "server_charger_name_required",
                                            "message": "name is required"})
            with st.lock:
                mine = [p for p in st.places if p.get("createUserId") == user["_id"]]
                if method == "PUT":
                    place = next((p for p in mine if p["_id"] == b.get("infrastructure")), None)
                    if place is None:
                        return self.send_json(404, {"auth": False, "code": "server_place_not_found",
                                                    "message": "No such place of this user"})
                    charger = {"_id": "mc" + secrets.token_hex(4), "chargerType": "008", "status": "10",
                               "createUser": user["_id"], "plugs": []}
                    place.setdefault("chargers", []).append(charger)
                else:
                    charger = next((c for p in mine for c in p.get("chargers", []) if c["_id"] == b.get("_id")), None)
                    if charger is None:
                        return self.send_json(404, {"auth": False, "code": "server_charger_not_found",
                                                    "message": "No such charger of this user"})
                for k in ("name", "address", "geometry", "parkingType", "vehiclesType", "allowBooking",
                          "additionalInformation", "defaultImage"):
                    if b.get(k) is not None:
                        charger[k] = b[k]
                if b.get("serialNumber"):
                    charger["hwId"] = b["serialNumber"]
            return self.send_json(200, charger)
        if path == "/api/private/infrastructure" and method in ("PUT", "POST"):
            b = self.json_body()
            if not (b.get("name") or "").strip():
                return self.send_json(400, {"auth": False, "code": "server_place_name_required",
                                            "message": "name is required"})
            with st.lock:
                if method == "PUT":
                    place = {"_id": "p" + secrets.token_hex(4), "createUserId": user["_id"], "chargers": []}
                    st.places.append(place)
                else:
                    place = next((p for p in st.places if p["_id"] == b.get("_id")), None)
                    if place is None or place.get("createUserId") != user["_id"]:
                        return self.send_json(404, {"auth": False, "code": "server_place_not_found",
                                                    "message": "No such place of this user"})
                place["name"] = b["name"]
                if "imageContent" in b:
                    place["imageContent"] = b["imageContent"]
            return self.send_json(200, self.place_out(place))
        return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})

    # --- Wallet top-ups (MB reference, MB WAY, card) -------------------------------------------
    # A top-up is recorded as pending; the wallet is credited only when its payment is confirmed.
    # Confirmation comes from the payment network, which this stand-in plays through
    # POST /standin/topups/<id>/confirm. Card payments are authorised or refused at once by the card
    # processor's stand-in below (authorise), and an authorised one credits the wallet.
    MB_ENTITY = "21800"

    def topups(self, method, path, user):
        st = self.state
        if path.startswith("/standin/topups/") and path.endswith("/confirm") and method == "POST":
            tid = path[len("/standin/topups/"):-len("/confirm")]
            with st.lock:
                t = next((t for t in st.topups if t["id"] == tid), None)
                if t is None or t["status"] != "pending":
                    return self.send_json(404, {"auth": False, "code": "server_topup_not_pending",
                                                "message": "No pending top-up " + tid})
                w = st.seed.get("wallets", {}).get(t["userId"])
                if w is None:
                    return self.send_json(404, {"auth": False, "code": "server_wallet_not_found",
                                                "message": "No wallet for this user"})
                self.credit(t, w)
                return self.send_json(200, dict(w, userId=t["userId"]))
        if user is None:
            return self.send_json(401, {"auth": False, "code": "server_user_not_valid",
                                        "message": "Invalid or missing token"})
        b = self.json_body()
        if path == "/api/private/paymentsLusoPay/sendSMS" and method == "POST":
            ref = (b.get("MBReference") or "").replace(" ", "")
            if not b.get("mobile"):
                return self.send_json(400, {"auth": False, "code": "server_mobile_required",
                                            "message": "mobile is required"})
            with st.lock:
                t = next((t for t in st.topups if t["userId"] == user["_id"]
                          and t.get("reference", "").replace(" ", "") == ref), None)
                if t is None:
                    return self.send_json(404, {"auth": False, "code": "server_reference_not_found",
                                                "message": "No such reference for this user"})
                to = (b.get("internationalPrefix") or "") + b["mobile"]
                t.setdefault("smsSentTo", []).append(to)
            self.send_message(user, "SMS to %s: Multibanco entity %s, reference %s, amount %.2f %s"
                              % (to, t["entity"], t["reference"], t["amount"]["value"], t["amount"]["currency"]))
            return self.send_json(200, True)
        amount = b.get("amount") or {}
        try:
            value = float(amount.get("value"))
        except (TypeError, ValueError):
            value = 0.0
        if value <= 0:
            return self.send_json(400, {"auth": False, "code": "server_amount_required",
                                        "message": "A positive amount is required"})
        money = {"currency": amount.get("currency") or "EUR", "value": value}
        mbway = None
        with st.lock:
            tid = "top%d" % (len(st.topups) + 1)
            t = {"id": tid, "userId": user["_id"], "amount": money, "status": "pending"}
            st.topups.append(t)
            if path == "/api/private/paymentsLusoPay/generateNeWDynamicReference" and method == "PUT":
                digits = "%09d" % secrets.randbelow(10**9)
                t.update(provider="MBReference", entity=self.MB_ENTITY,
                         reference=" ".join(digits[i:i + 3] for i in range(0, 9, 3)))
                return self.send_json(200, {"amount": money, "description": "Wallet top-up", "message": "",
                                            "entityMB": t["entity"], "referenceMB": t["reference"],
                                            "referencePS": tid})
            if path == "/api/private/paymentsLusoPay/sendMBWayRequest" and method == "PUT":
                if not b.get("cellPhoneNumber"):
                    st.topups.remove(t)
                    return self.send_json(400, {"auth": False, "code": "server_mobile_required",
                                                "message": "cellPhoneNumber is required"})
                t.update(provider="MBWay", mobile=b["cellPhoneNumber"])
                mbway = {"amount": "%.2f" % value, "currencyCode": money["currency"],
                         "merchantOperationID": tid, "message": "", "statusCode": "000",
                         "statusMessage": "Confirm the payment in the MB WAY app",
                         "timeStamp": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()), "token": tid}
            if path == "/api/private/paymentsAdyen/addBalanceCard" and method == "PUT":
                t.update(provider="Card")
                w = st.seed.get("wallets", {}).get(user["_id"])
                refusal = self.authorise(user, b.get("paymentMethod") or {}) or (
                    None if w else "No wallet for this user")
                if refusal:
                    st.topups.remove(t)
                    return self.send_json(400, {"auth": False, "code": "server_card_refused", "message": refusal})
                self.credit(t, w)
                return self.send_json(200, {"amount": money, "data": {"amount": money, "pspReference": tid,
                                                                      "resultCode": "Authorised"},
                                            "dataReceived": {}, "paymentId": b.get("paymentId") or tid,
                                            "provider": "Card", "sessionId": b.get("sessionId") or "",
                                            "status": "paid", "transactionType": "credit",
                                            "userId": user["_id"]})
            if not mbway:
                st.topups.remove(t)
        if mbway:
            # MB WAY asks the phone to confirm: the notification goes to the outbox.
            self.send_message(user, "MB WAY to %s: confirm the payment of %.2f %s (%s)"
                              % (b["cellPhoneNumber"], value, money["currency"], tid))
            return self.send_json(200, mbway)
        return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})

    def credit(self, t, w):
        """A paid top-up (st.lock held): the wallet grows by its amount and a credit transaction is added."""
        t["status"] = "paid"
        w["amount"]["value"] = round(w["amount"]["value"] + t["amount"]["value"], 2)
        now = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())
        self.state.seed.setdefault("transactions", []).append({
            "_id": "t-" + t["id"], "userId": t["userId"], "amount": dict(t["amount"]),
            "data": {"amount": dict(t["amount"]), "pspReference": t["id"], "resultCode": "Authorised"},
            "dataReceived": {}, "paymentId": t["id"], "provider": t["provider"], "sessionId": "",
            "status": "40", "transactionType": "credit", "createdAt": now, "updatedAt": now})

    # --- Card payments: the payment processor's test environment -------------------------------
    # Card payments aren't processed anywhere: this plays the processor's test environment. A stored
    # card of the user authorises while it is valid and not expired; a new card authorises only when
    # its number, expiry and security code are those of a seed test card (seed "testCards"; the
    # card form sends them as "test_<value>", as card data unencrypted for a test environment is
    # sent). Any other card is refused.

    def authorise(self, user, pm):
        """None when the card in the payment method pm authorises, else why it is refused (st.lock held)."""
        now = time.gmtime()
        if pm.get("storedPaymentMethodId"):
            card = next((c for c in self.state.seed.get("cards", {}).get(user["_id"], [])
                         if c["id"] == pm["storedPaymentMethodId"]), None)
            if card is None:
                return "No such card for this user"
            if card.get("status") != "VALID" or (int(card["expiryYear"]), int(card["expiryMonth"])) < (now.tm_year, now.tm_mon):
                return "The card has expired"
            return None
        field = lambda k: (pm.get(k) or "").replace("test_", "", 1)
        if not any(field("encryptedCardNumber") == c["number"] and field("encryptedExpiryMonth") == c["expiryMonth"]
                   and field("encryptedExpiryYear") == c["expiryYear"] and field("encryptedSecurityCode") == c["cvc"]
                   for c in self.state.seed.get("testCards", [])):
            return "The card was refused"
        return None

    def cards3ds(self, method, path, q, user):
        """The card form's payment methods, a stored card to authenticate, and a card added (and, with an
        amount, charged into the wallet) once authorised."""
        st = self.state
        if path == "/api/private/paymentsAdyen/3ds/paymentMethods" and method == "GET":
            return self.send_json(200, {"paymentMethods": [{"type": "scheme", "name": "Cards"}],
                                        "storedPaymentMethods": []})
        if path == "/api/private/paymentsAdyen/3ds/cardsToAuthenticate" and method == "GET":
            ref = q.get("storedPaymentMethodId") or ""
            with st.lock:
                cards = [c for c in st.seed.get("cards", {}).get(user["_id"], []) if c["id"] == ref]
            return self.send_json(200, {"paymentMethods": [],
                                        "storedPaymentMethods": [{"type": c["type"], "id": c["id"]} for c in cards]})
        if path == "/api/private/paymentsAdyen/3ds/addCard" and method == "POST":
            b = self.json_body()
            pm = b.get("paymentMethod") or {}
            with st.lock:
                refusal = self.authorise(user, pm)
                if refusal:
                    return self.send_json(400, {"Adyen": {"resultCode": "Refused"}, "code": "server_card_refused",
                                                "message": refusal})
                cards = st.seed.setdefault("cards", {}).setdefault(user["_id"], [])
                card = next((c for c in cards if c["id"] == pm.get("storedPaymentMethodId")), None)
                if card is None:
                    number = pm["encryptedCardNumber"].replace("test_", "", 1)
                    test = next(c for c in st.seed["testCards"] if c["number"] == number)
                    card = {"id": "c%d" % (max([int(c["id"][1:]) for c in cards if c["id"][1:].isdigit()] + [0]) + 1),
                            "brand": test["brand"], "defaultPaymentMethod": not cards,
                            "expiryMonth": test["expiryMonth"], "expiryYear": test["expiryYear"],
                            "holderName": pm.get("holderName") or "", "lastFour": number[-4:],
                            "name": test["brand"].upper(), "supportedShopperInteractions": ["ContAuth"],
                            "type": "scheme", "needsThreeDSAuthentication": False, "status": "VALID"}
                    cards.append(card)
                card["needsThreeDSAuthentication"] = False
                tid = "top%d" % (len(st.topups) + 1)
                amount = b.get("amount") or {}
                w = st.seed.get("wallets", {}).get(user["_id"])
                if b.get("addBalanceToWallet") and w and float(amount.get("value") or 0) > 0:
                    t = {"id": tid, "userId": user["_id"], "provider": "Card",
                         "amount": {"currency": amount.get("currency") or "EUR", "value": float(amount["value"])}}
                    st.topups.append(t)
                    self.credit(t, w)
            return self.send_json(200, {"Adyen": {"resultCode": "Authorised", "transactionId": tid},
                                        "message": {"cardId": card["id"], "lastFour": card["lastFour"]}})
        return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})

    def transactions(self, user):
        """The user's own transactions, newest first."""
        mine = [t for t in self.state.seed.get("transactions", []) if t["userId"] == user["_id"]]
        return sorted(mine, key=lambda t: t["createdAt"], reverse=True)

    # --- account screens (sign-in with password, account creation, passwords, profile) ---

    def find_user(self, login, prefix=None):
        """The user whose user name, e-mail or mobile number (with its prefix, when given) is login."""
        for u in self.state.users.values():
            if login and login in (u.get("username"), u.get("email")):
                return u
            if login and login == u.get("mobile") and prefix in (None, "", u.get("internationalPrefix")):
                return u
        return None

    def send_message(self, u, text):
        """The SMS and e-mail sender's stand-in: each message is a line of the outbox file,
        gocharge-outbox-<port>.log in the system's temporary folder."""
        import tempfile
        outbox = os.path.join(tempfile.gettempdir(), "gocharge-outbox-%d.log" % self.server.server_address[1])
        with self.state.lock, open(outbox, "a") as f:
            f.write("%s %s\n" % (u["_id"], text))

    def send_code(self, u, change):
        """A 5-digit code for the account (or for the change it asks), to the outbox."""
        code = "%05d" % secrets.randbelow(100000)
        with self.state.lock:
            self.state.pending[u["_id"]] = dict(change, code=code)
        self.send_message(u, "Code: %s" % code)

    def issue_tokens(self, u):
        token = secrets.token_hex(16)
        with self.state.lock:
            self.state.tokens[token] = u["_id"]
        return {"auth": True, "token": token, "refreshtoken": secrets.token_hex(16),
                "id": u["_id"], "name": u.get("name"), "active": u.get("active", True)}

    def account(self, method, path, q, user):
        """Answers the account screens' requests; False when the request is none of them."""
        if path == "/api/wl/authenticate" and method == "PUT":
            b = self.json_body()
            u = self.find_user(b.get("username") or b.get("email") or b.get("mobile"), b.get("internationalPrefix"))
            if u is None or u.get("password") != b.get("password"):
                return self.send_json(400, {"auth": False, "code": "server_invalid_credentials",
                                            "message": "Wrong user or password"})
            if u.get("active") is False:
                return self.send_json(400, {"auth": False, "code": "server_user_not_active",
                                            "message": "The account is not active"})
            return self.send_json(200, self.issue_tokens(u))
        if path == "/api/recover_password" and method == "PUT":
            # The code goes to the user by SMS or e-mail (see send_message).
            b = self.json_body()
            u = self.find_user(b.get("mobile") or b.get("username") or b.get("email"), b.get("internationalPrefix"))
            if u is None:
                return self.send_json(400, {"auth": False, "code": "server_user_not_found",
                                            "message": "No account with this contact"})
            code = "%05d" % secrets.randbelow(100000)
            with self.state.lock:
                self.state.recovery_codes[u["_id"]] = code
            self.send_message(u, "Code: %s" % code)
            return self.send_json(200, {"auth": True, "code": "server_recover_code_sent",
                                        "message": "A recovery code was sent"})
        if path == "/api/recover_password" and method == "PATCH":
            b = self.json_body()
            u = self.find_user(b.get("mobile") or b.get("email"), b.get("internationalPrefix"))
            if u is None or not b.get("code") or self.state.recovery_codes.get(u["_id"]) != b.get("code"):
                return self.send_json(400, {"auth": False, "code": "server_invalid_code",
                                            "message": "Invalid or used code"})
            if not b.get("password") or b.get("confPassword") not in (None, b.get("password")):
                return self.send_json(400, {"auth": False, "code": "server_passwords_dont_match",
                                            "message": "The passwords do not match"})
            with self.state.lock:
                del self.state.recovery_codes[u["_id"]]
                u["password"] = b["password"]
            return self.send_json(200, {"auth": True, "code": "server_password_changed",
                                        "message": "Password changed"})
        if path == "/api/private/users/wl" and method == "PUT":
            # A new account: stored inactive; the activation code goes to its phone (see send_message).
            b = self.json_body()
            missing = [k for k in ("name", "email", "mobile", "internationalPrefix", "password") if not b.get(k)]
            if missing:
                return self.send_json(400, {"auth": False, "code": "server_%s_required" % missing[0],
                                            "message": "%s is required" % missing[0]})
            if self.find_user(b["email"]) or self.find_user(b["mobile"], b["internationalPrefix"]):
                return self.send_json(400, {"auth": False, "code": "server_user_already_exists",
                                            "message": "An account with this e-mail or phone already exists"})
            with self.state.lock:
                uid = "u%d" % (len(self.state.users) + 1)
                u = {k: b.get(k) for k in ("name", "email", "username", "password", "mobile", "internationalPrefix",
                                           "country", "language", "imageContent", "licenseAgreement",
                                           "licenseMarketing", "licenseServices", "licenseProducts")}
                u.update({"_id": uid, "userId": uid, "active": False, "clientType": "b2c", "accessType": "all"})
                self.state.users[uid] = u
            self.send_code(u, {})
            return self.send_json(200, {"user": public_user(u), "message": {"auth": True, "code": "server_activation_code_sent",
                                                                           "message": "An activation code was sent"}})
        if path == "/api/accountActivation" and method == "PUT":
            # The activation code again, to the account's phone.
            b = self.json_body()
            u = self.state.users.get(b.get("_id") or "") or self.find_user(b.get("mobile"), b.get("internationalPrefix"))
            if u is None or u.get("active") is not False:
                return self.send_json(400, {"auth": False, "code": "server_user_not_found",
                                            "message": "No account with this contact"})
            self.send_code(u, {})
            return self.send_json(200, {"auth": True, "code": "server_activation_code_sent",
                                        "message": "An activation code was sent"})
        if path == "/api/accountActivation" and method == "POST":
            # A code sent by registerWL, changeMobile or sendUserEmail: activates the account, or makes
            # the new phone number or e-mail the account's.
            b = self.json_body()
            with self.state.lock:
                match = [(uid, p) for uid, p in self.state.pending.items() if p["code"] == b.get("code") and (
                    (b.get("mobile") and p.get("mobile", self.state.users[uid].get("mobile")) == b.get("mobile")) or
                    (b.get("email") and p.get("email", self.state.users[uid].get("email")) == b.get("email")))]
                if not b.get("code") or not match:
                    return self.send_json(400, {"auth": False, "code": "server_invalid_code",
                                                "message": "Invalid or used code"})
                uid, p = match[0]
                del self.state.pending[uid]
                u = self.state.users[uid]
                u.update({k: v for k, v in p.items() if k != "code"})
                if u.get("active") is False:
                    u["active"] = True
            return self.send_json(200, {"auth": True, "code": "server_code_validated", "message": "Code validated"})
        if path == "/api/private/users/changeMobile" and method == "PATCH":
            b = self.json_body()
            if not b.get("mobile") or not b.get("internationalPrefix"):
                return self.send_json(400, {"auth": False, "code": "server_mobile_required",
                                            "message": "The phone number is required"})
            if self.find_user(b["mobile"], b["internationalPrefix"]):
                return self.send_json(400, {"auth": False, "code": "server_mobile_in_use",
                                            "message": "This phone number is already in use"})
            self.send_code(user, {"mobile": b["mobile"], "internationalPrefix": b["internationalPrefix"]})
            return self.send_json(200, {"auth": True, "code": "server_code_sent", "message": "A code was sent"})
        if path == "/api/private/users/changeEmail" and method == "PATCH":
            b = self.json_body()
            if not re.match(r"^[^@\s]+@[^@\s]+\.[^@\s]+$", b.get("email") or ""):
                return self.send_json(400, {"auth": False, "code": "server_email_not_valid",
                                            "message": "The e-mail is not valid"})
            if self.find_user(b["email"]):
                return self.send_json(400, {"auth": False, "code": "server_email_in_use",
                                            "message": "This e-mail is already in use"})
            self.send_code(user, {"email": b["email"]})
            return self.send_json(200, {"auth": True, "code": "server_code_sent", "message": "A code was sent"})
        if path == "/api/private/users/updateMobileGoCharge" and method == "POST":
            # The account's phone number: a first one is taken as it is, another one only once its
            # code was validated; the session's tokens are issued again.
            b = self.json_body()
            if not b.get("mobile"):
                return self.send_json(400, {"auth": False, "code": "server_mobile_required",
                                            "message": "The phone number is required"})
            if user.get("mobile") and (user.get("mobile"), user.get("internationalPrefix")) != (b["mobile"], b.get("internationalPrefix")):
                return self.send_json(400, {"auth": False, "code": "server_mobile_not_validated",
                                            "message": "The new phone number has not been validated"})
            with self.state.lock:
                user["mobile"], user["internationalPrefix"] = b["mobile"], b.get("internationalPrefix")
                self.state.tokens.pop(self.headers.get("Authorization", "")[7:], None)
            return self.send_json(200, self.issue_tokens(user))
        if path == "/api/private/users/referencePlaces" and method == "POST":
            b = self.json_body()
            places = b.get("referencePlaces")
            if not isinstance(places, list) or any(not (p.get("name") or "").strip() for p in places):
                return self.send_json(400, {"auth": False, "code": "server_place_name_required",
                                            "message": "Each place needs a name"})
            with self.state.lock:
                for p in places:
                    p.setdefault("_id", secrets.token_hex(6))
                user["referencePlaces"] = places
            return self.send_json(200, public_user(user))
        if path == "/api/private/users/account" and method == "GET":
            return self.send_json(200, public_user(user))
        if path == "/api/private/users/v2" and method == "POST":
            # The profile's save: the fields the edit screen changes; e-mail and phone have their own
            # checked changes.
            b = self.json_body()
            if "name" in b and not (b.get("name") or "").strip():
                return self.send_json(400, {"auth": False, "code": "server_name_required",
                                            "message": "The name is required"})
            with self.state.lock:
                for k in ("name", "imageContent", "referencePlaces", "country", "language"):
                    if k in b:
                        user[k] = b[k]
            return self.send_json(200, {"user": public_user(user), "message": None})
        if path == "/api/private/notificationsSettings" and method == "GET":
            with self.state.lock:
                mine = self.state.notifications.setdefault(user["_id"], json.loads(json.dumps(
                    self.state.seed.get("notificationsSettings", {}).get(user["_id"]) or
                    {"global": {"enabled": True, "translationKey": "notificationsV2_allNotifications"},
                     "notifications": []})))
                # The chargers the user asked to hear of (notify me) are one more charging-points entry.
                asked = [r for r in self.state.seed.get("notifyMe", []) if r["userId"] == user["_id"]]
                chargers = [{"name": c.get("name"), "hwId": r["hwId"], "plugId": r["plugId"], "imageContent": c.get("imageContent")}
                            for r in asked for c in self.state.seed["chargers"] if c["hwId"] == r["hwId"]]
                notifications = [n for n in mine["notifications"] if n.get("notificationType") != "CHARGER_AVAILABLE_NOTIFY_ME"]
                if chargers:
                    notifications.append({"_id": "notifyMe", "notificationType": "CHARGER_AVAILABLE_NOTIFY_ME", "type": "ChargingPoints",
                                          "translationKey": "notificationsV2_notifyMe", "enabled": True, "chargers": chargers})
            return self.send_json(200, dict(mine, notifications=notifications, userId=user["_id"]))
        if path == "/api/private/notificationsSettings" and method == "POST":
            b = self.json_body()
            if not isinstance(b.get("global"), dict) or not isinstance(b.get("notifications"), list):
                return self.send_json(400, {"auth": False, "code": "server_notifications_required",
                                            "message": "global and notifications are required"})
            with self.state.lock:
                self.state.notifications[user["_id"]] = {"global": b["global"], "notifications": b["notifications"]}
                # A charger taken off the notify-me entry is no longer watched for the user.
                kept = next((n for n in b["notifications"] if n.get("notificationType") == "CHARGER_AVAILABLE_NOTIFY_ME"), None)
                if kept is not None:
                    keep = {(c.get("hwId"), c.get("plugId")) for c in kept.get("chargers") or []}
                    self.state.seed["notifyMe"] = [r for r in self.state.seed.get("notifyMe", [])
                                                   if r["userId"] != user["_id"] or (r["hwId"], r["plugId"]) in keep]
            return self.send_json(200, {"auth": True, "code": "server_notifications_saved",
                                        "message": "Notification settings saved"})
        if path == "/api/private/logout" and method == "POST":
            # The session's token is forgotten: later requests with it are refused.
            token = self.headers.get("Authorization", "")[7:]
            with self.state.lock:
                self.state.tokens.pop(token, None)
            return self.send_json(200, {"auth": True, "code": "server_logout", "message": "Signed out"})
        if path.startswith("/legal/") and method == "GET":
            # The legal documents' site: /legal/<language>/<document> (privacy, terms&conditions).
            parts = path.split("/")
            doc = self.state.seed.get("legalDocuments", {}).get(parts[-1]) if len(parts) == 4 else None
            if doc is None:
                return self.send_html(404, "<html><body><h1>Not found</h1></body></html>")
            return self.send_html(200, "<html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>"
                                  % (html.escape(doc["title"]), html.escape(doc["title"]), html.escape(doc["text"])))
        if path == "/api/private/users/changePassword" and method == "PATCH":
            b = self.json_body()
            if b.get("password") != user.get("password"):
                return self.send_json(400, {"auth": False, "code": "server_wrong_password",
                                            "message": "The current password is wrong"})
            if not b.get("newPassword") or b.get("newPassword") != b.get("confPassword"):
                return self.send_json(400, {"auth": False, "code": "server_passwords_dont_match",
                                            "message": "The passwords do not match"})
            with self.state.lock:
                user["password"] = b["newPassword"]
                user.pop("needChangePassword", None)
            return self.send_json(200, {"auth": True, "code": "server_password_changed",
                                        "message": "Password changed"})
        return False

    def landing(self, lang, user):
        st = self.state
        # A user whose password must change (the seed's needChangePassword) is asked to until it does.
        out = {"needUpdate": False, "needChangePassword": bool(user and user.get("needChangePassword")), "tariffTesla": st.seed["tariffTesla"],
               "language": {"translationHash": st.seed["translationHash"]}}
        if user is not None:
            out["userAccount"] = public_user(user)
            out["evs"] = [e for e in st.seed.get("evs", []) if e.get("userId") == user["_id"]]
            out["contracts"] = self.user_contracts(user["_id"])
        return out

    def sso_login(self, method, q):
        """The sign-in page: a form; a right user name and password redirect to
        /oauth2/response?code=... with a one-time code for /api/goCharge/authenticate."""
        error = ""
        if method == "POST":
            form = {k: v[0] for k, v in parse_qs(self.body().decode()).items()}
            u = self.find_user(form.get("username", ""))
            # An account registered here signs in once the link of its confirmation e-mail was opened.
            if u is not None and u.get("active") is False and u.get("password") == form.get("password"):
                code, error = None, "<p id='error'>The account is not confirmed yet: open the link in the e-mail we sent</p>"
            else:
                code = self.state.login(form.get("username", ""), form.get("password", ""))
                error = "<p id='error'>Wrong user name or password</p>"
            if code:
                target = "/oauth2/response?code=%s&state=%s" % (code, html.escape(q.get("state", "")))
                return self.send_html(302, "", location=target)
        page = ("<html><body><h1>Sign in</h1>%s<form method='post'>"
                "<input name='username'><input name='password' type='password'>"
                "<button type='submit'>Sign in</button></form>"
                "<p><a href='/user/registration'>Register</a></p></body></html>") % error
        return self.send_html(200, page)

    def sso_register(self, method, path, q):
        """The sign-in service's registration: a form of name, e-mail and password stores the account
        inactive, as new accounts are stored, e-mails its confirmation link (to the outbox) and
        redirects to /user/registration/response; the link (a GET) confirms the account."""
        if path == "/user/registration/confirm":
            with self.state.lock:
                uid = self.state.confirmations.pop(q.get("token", ""), None)
                if uid is not None:
                    self.state.users[uid]["active"] = True
            if uid is None:
                return self.send_html(404, "<html><body><h1>This link is not valid or was used</h1></body></html>")
            return self.send_html(200, "<html><body><h1>Account confirmed</h1><p>You can sign in now.</p></body></html>")
        if path == "/user/registration/response":
            return self.send_html(200, "<html><body><h1>Check your e-mail</h1>"
                                       "<p>Open the link we sent to confirm the account.</p></body></html>")
        if path != "/user/registration":
            return self.send_html(404, "<html><body><h1>Not found</h1></body></html>")
        error = ""
        if method == "POST":
            form = {k: v[0] for k, v in parse_qs(self.body().decode()).items()}
            missing = [k for k in ("name", "email", "password") if not form.get(k, "").strip()]
            if missing:
                error = "<p id='error'>Name, e-mail and password are required</p>"
            elif self.find_user(form["email"]):
                error = "<p id='error'>An account with this e-mail already exists</p>"
            else:
                token = secrets.token_hex(16)
                with self.state.lock:
                    uid = "u%d" % (len(self.state.users) + 1)
                    u = {"_id": uid, "userId": uid, "name": form["name"], "email": form["email"],
                         "password": form["password"], "active": False, "clientType": "b2c", "accessType": "all"}
                    self.state.users[uid] = u
                    self.state.confirmations[token] = uid
                self.send_message(u, "Confirm your account: http://%s/user/registration/confirm?token=%s"
                                  % (self.headers.get("Host"), token))
                return self.send_html(302, "", location="/user/registration/response")
        page = ("<html><body><h1>Register</h1>%s<form method='post'>"
                "<input name='name'><input name='email' type='email'><input name='password' type='password'>"
                "<button type='submit'>Create account</button></form></body></html>") % error
        return self.send_html(200, page)

    def evs(self, method, path, q, user):
        """The user's EVs and fleets. A fleet's listEvs is made from the EVs that name it; a new EV
        goes into the given fleet of the user, or into the user's first fleet."""
        st = self.state
        uid = user["_id"]
        seed = st.seed
        db = seed.get("evsdb", [])

        def fail(status, code, message):
            return self.send_json(status, {"auth": False, "code": code, "message": message})

        def fleet_out(f):
            # A fleet's picture is a string, empty while it has none.
            return dict(f, imageContent=f.get("imageContent") or "",
                        listEvs=[e for e in seed.get("evs", []) if e.get("fleet") == f["_id"]])

        def own_ev(ev_id):
            return next((e for e in seed.get("evs", []) if e["_id"] == ev_id and e.get("userId") == uid), None)

        with st.lock:
            seed.setdefault("evs", [])
            seed.setdefault("fleets", [])
            mine = [e for e in seed["evs"] if e.get("userId") == uid]
            if path == "/api/private/evsdb/brands" and method == "GET":
                return self.send_json(200, sorted({v["brand"] for v in db}))
            if path == "/api/private/evsdb/models" and method == "GET":
                return self.send_json(200, sorted({v["model"] for v in db if v["brand"] == q.get("brand")}))
            if path == "/api/private/evsdb/versions" and method == "GET":
                return self.send_json(200, [v for v in db if v["brand"] == q.get("brand")
                                            and v["model"] == q.get("model")])
            if path == "/api/private/evs" and method == "GET":
                return self.send_json(200, mine)
            if path in ("/api/private/evs/details", "/api/private/ev/details") and method == "GET":
                fleet = next((f for f in seed["fleets"] if f["_id"] == q.get("_id") and f.get("userId") == uid), None)
                if fleet is not None and path == "/api/private/evs/details":
                    # The details of every EV of one of the user's fleets.
                    return self.send_json(200, fleet_out(fleet)["listEvs"])
                ev = next((e for e in seed["evs"] if e["_id"] == q.get("_id") and (e.get("userId") == uid or any(
                    d.get("userId") == uid for d in e.get("listOfDrivers") or []))), None)
                if ev is None:
                    return fail(404, "server_ev_not_found", "No such EV of this user")
                return self.send_json(200, [ev] if path.startswith("/api/private/evs") else ev)
            if path == "/api/private/evs" and method == "POST":
                b = self.json_body()
                if not b.get("brand") or not b.get("model"):
                    return fail(400, "server_ev_brand_model_required", "brand and model are required")
                fleets = [f for f in seed["fleets"] if f.get("userId") == uid]
                fleet = next((f for f in fleets if f["_id"] == b.get("fleet")), fleets[0] if fleets else None)
                if fleet is None:
                    fleet = {"_id": "f" + secrets.token_hex(4), "name": user["name"], "userId": uid}
                    seed["fleets"].append(fleet)
                ev = {k: v for k, v in b.items() if v is not None}
                ev.update(_id="ev" + secrets.token_hex(4), userId=uid, fleet=fleet["_id"], primaryEV=not mine)
                ev["evId"] = ev["_id"]
                seed["evs"].append(ev)
                return self.send_json(200, {"auth": True, "code": "server_ev_added", "message": ev["_id"]})
            if path == "/api/private/evs" and method in ("PUT", "PATCH"):
                b = self.json_body()
                ev = own_ev(b.get("_id") or b.get("evId"))
                if ev is None:
                    return fail(404, "server_ev_not_found", "No such EV of this user")
                if method == "PATCH" and b.get("primaryEV"):
                    for e in mine:
                        e["primaryEV"] = False
                ev.update({k: v for k, v in b.items() if v is not None and k not in ("_id", "userId", "fleet")})
                return self.send_json(200, ev)
            if path == "/api/private/fleets/removeEv" and method == "POST":
                b = self.json_body()
                fleet = next((f for f in seed["fleets"] if f["_id"] == b.get("_id") and f.get("userId") == uid), None)
                if fleet is None:
                    return fail(404, "server_fleet_not_found", "No such fleet of this user")
                gone = [own_ev(e.get("evId") or e.get("_id")) for e in b.get("evs") or []]
                if not gone or any(e is None or e.get("fleet") != fleet["_id"] for e in gone):
                    return fail(404, "server_ev_not_found", "No such EV in this fleet")
                for e in gone:
                    seed["evs"].remove(e)
                return self.send_json(200, fleet_out(fleet))
            if path == "/api/private/groupDrivers/leaveGroupDrivers" and method == "POST":
                # The user stops being a driver of the EVs that the fleet's owner shares with them.
                fleet_id = self.json_body().get("_id")
                shared = [e for e in seed["evs"] if e.get("fleet") == fleet_id and e.get("userId") != uid and any(
                    d.get("userId") == uid for d in e.get("listOfDrivers") or [])]
                if not shared:
                    return fail(404, "server_fleet_not_found", "No such fleet shared with this user")
                for ev in shared:
                    ev["listOfDrivers"] = [d for d in ev["listOfDrivers"] if d.get("userId") != uid]
                return self.send_json(200, {"auth": True, "code": "server_group_left", "message": fleet_id})
            if path == "/api/private/history_v2/byEV" and method == "GET":
                # The EV's owner, or a driver of it (the spending limit the owner set for them).
                ev = own_ev(q.get("evId")) or next((e for e in seed["evs"] if e["_id"] == q.get("evId") and any(
                    d.get("userId") == uid for d in e.get("listOfDrivers") or [])), None)
                if ev is None:
                    return fail(404, "server_ev_not_found", "No such EV of this user")
                # Each movement with the charger it was spent at (by its hwId): its name and address.
                moves = [dict(m, charger=next(({k: c.get(k) for k in ("_id", "hwId", "name", "address")}
                                               for c in seed["chargers"] if c.get("hwId") == m.get("hwId")), None))
                         for m in seed.get("plafondMovements", []) if m.get("evId") == ev["_id"]]
                return self.send_json(200, sorted(moves, key=lambda m: m["startDate"], reverse=True))
            if path == "/api/private/fleets" and method == "GET":
                return self.send_json(200, [fleet_out(f) for f in seed["fleets"] if f.get("userId") == uid])
            if path == "/api/private/fleets/otherEvs" and method == "GET":
                shared = [e for e in seed["evs"] if e.get("userId") != uid and any(
                    d.get("userId") == uid for d in e.get("listOfDrivers") or [])]
                out = []
                for f in seed["fleets"]:
                    evs = [e for e in shared if e.get("fleet") == f["_id"]]
                    if evs:
                        out.append(dict(f, listEvs=evs))
                return self.send_json(200, out)
            if path == "/api/private/fleets" and method in ("PUT", "POST", "DELETE"):
                b = self.json_body()
                if method == "PUT":
                    if not (b.get("name") or "").strip():
                        return fail(400, "server_fleet_name_required", "name is required")
                    fleet = {"_id": "f" + secrets.token_hex(4), "name": b["name"], "userId": uid,
                             "imageContent": b.get("imageContent")}
                    seed["fleets"].append(fleet)
                    return self.send_json(200, fleet_out(fleet))
                fleet = next((f for f in seed["fleets"] if f["_id"] == b.get("_id") and f.get("userId") == uid), None)
                if fleet is None:
                    return fail(404, "server_fleet_not_found", "No such fleet of this user")
                if method == "DELETE":
                    if any(e.get("fleet") == fleet["_id"] for e in seed["evs"]):
                        return fail(400, "server_fleet_not_empty", "The fleet still has EVs")
                    seed["fleets"].remove(fleet)
                    return self.send_json(200, {"auth": True, "code": "server_fleet_removed", "message": fleet["_id"]})
                if not (b.get("name") or "").strip():
                    return fail(400, "server_fleet_name_required", "name is required")
                for k in ("name", "imageContent"):
                    if b.get(k) is not None:
                        fleet[k] = b[k]
                return self.send_json(200, fleet_out(fleet))
        return fail(404, "server_not_found", path)

    def do_GET(self):
        self.route("GET")

    def do_PUT(self):
        self.route("PUT")

    def do_POST(self):
        self.route("POST")

    def do_PATCH(self):
        self.route("PATCH")

    def do_DELETE(self):
        self.route("DELETE")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8089)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    a = ap.parse_args()
    with open(a.seed) as fh:
        Handler.state = State(json.load(fh))
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("listening on %d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
